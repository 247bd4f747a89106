package com.obdarel.eazytype.tamil.free.clc.calculation;

/**
 * Factorial in a fixed buffer of decimal digits, least significant first; a result longer than the
 * buffer throws ArrayIndexOutOfBoundsException.
 */
public final class FactorialCalculation {
    public final int[] digits = new int[500];
    public int digitCount = 1;

    /**
     * n below 2 gives 1. The returned array is the shared buffer: only the first getDigitCount()
     * entries count, e.g. 5! gives {0,2,1} and a count of 3.
     */
    public int[] computeFactorial(int n) {
        // Reset so a reused buffer starts from 1; digits past digitCount left by an earlier call
        // are ignored.
        digits[0] = 1;
        digitCount = 1;
        for (int x = 2; x <= n; x++) {
            int carry = 0;
            for (int i = 0; i < digitCount; i++) {
                int product = digits[i] * x + carry;
                digits[i] = product % 10;
                carry = product / 10;
            }
            // Carry can span several digits once x passes 9, so it is split off one digit at a
            // time.
            while (carry > 0) {
                digits[digitCount++] = carry % 10;
                carry /= 10;
            }
        }
        return digits;
    }

    public int getDigitCount() {
        return digitCount;
    }
}
