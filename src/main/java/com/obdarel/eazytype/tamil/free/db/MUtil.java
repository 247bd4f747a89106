package com.obdarel.eazytype.tamil.free.db;

import com.android.inputmethod.latin.SuggestedWords;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MUtil {

    /**
     * Each row pairs a key of underscore-joined numbers with its replacement string. Rows with
     * three-part keys come first, then two-part keys, then single keys.
     */
    public static String[][] replacementTable = {
            {"107_111_104", "pls"}, {"107_111_107", "plp"}, {"107_111_108", "plo"},
            {"107_111_109", "pln"},
            {"107_111_110", "plm"}, {"107_111_112", "plk"}, {"107_111_114", "pli"},
            {"107_111_115", "plh"},
            {"107_111_116", "plg"}, {"107_111_121", "plb"}, {"107_111_64", "pl@"},
            {"107_111_98", "ply"},
            {"107_117_104", "pfs"}, {"107_117_106", "pfq"}, {"107_117_107", "pfp"},
            {"107_117_108", "pfo"},
            {"107_117_109", "pfn"}, {"107_117_110", "pfm"}, {"107_117_112", "pfk"},
            {"107_117_114", "pfi"},
            {"107_117_115", "pfh"}, {"107_117_116", "pfg"}, {"107_117_121", "pfb"},
            {"107_117_64", "pf@"},
            {"107_117_98", "pfy"}, {"109_117_104", "nfs"}, {"109_117_107", "nfp"},
            {"109_117_108", "nfo"},
            {"109_117_109", "nfn"}, {"109_117_110", "nfm"}, {"109_117_112", "nfk"},
            {"109_117_114", "nfi"},
            {"109_117_115", "nfh"}, {"109_117_116", "nfg"}, {"109_117_121", "nfb"},
            {"109_117_64", "nf@"},
            {"109_117_97", "nfz"}, {"109_117_98", "nfy"}, {"110_105_101", "mrv"},
            {"110_105_104", "mrs"},
            {"110_105_106", "mrq"}, {"110_105_107", "mrp"}, {"110_105_108", "mro"},
            {"110_105_109", "mrn"},
            {"110_105_110", "mrm"}, {"110_105_112", "mrk"}, {"110_105_114", "mri"},
            {"110_105_115", "mrh"},
            {"110_105_116", "mrg"}, {"110_105_121", "mrb"}, {"110_105_64", "mr@"},
            {"110_105_97", "mrz"},
            {"110_105_98", "mry"}, {"112_101_104", "kvs"}, {"112_101_106", "kvq"},
            {"112_101_107", "kvp"}, {"112_101_108", "kvo"}, {"112_101_109", "kvn"},
            {"112_101_110", "kvm"},
            {"112_101_112", "kvk"}, {"112_101_114", "kvi"}, {"112_101_115", "kvh"},
            {"112_101_116", "kvg"}, {"112_101_121", "kvb"}, {"112_101_64", "kv@"},
            {"112_101_97", "kvz"},
            {"112_105_101", "krv"}, {"112_105_104", "krs"}, {"112_105_105", "krr"},
            {"112_105_106", "krq"}, {"112_105_107", "krp"}, {"112_105_108", "kro"},
            {"112_105_109", "krn"},
            {"112_105_110", "krm"}, {"112_105_112", "krk"}, {"112_105_114", "kri"},
            {"112_105_115", "krh"}, {"112_105_116", "krg"}, {"112_105_121", "krb"},
            {"112_105_64", "kr@"},
            {"112_105_97", "krz"}, {"112_105_98", "kry"}, {"112_111_105", "klr"},
            {"112_111_106", "klq"}, {"112_111_107", "klp"}, {"112_111_108", "klo"},
            {"112_111_109", "kln"}, {"112_111_110", "klm"}, {"112_111_112", "klk"},
            {"112_111_114", "kli"},
            {"112_111_115", "klh"}, {"112_111_116", "klg"}, {"112_111_121", "klb"},
            {"112_111_64", "kl@"},
            {"112_111_98", "kly"}, {"112_97_101", "kzv"}, {"112_97_104", "kzs"},
            {"112_97_105", "kzr"},
            {"112_97_106", "kzq"}, {"112_97_107", "kzp"}, {"112_97_108", "kzo"},
            {"112_97_109", "kzn"},
            {"112_97_110", "kzm"}, {"112_97_112", "kzk"}, {"112_97_114", "kzi"},
            {"112_97_115", "kzh"},
            {"112_97_116", "kzg"}, {"112_97_121", "kzb"}, {"112_97_64", "kz@"},
            {"112_97_97", "kzz"},
            {"112_97_98", "kzy"}, {"116_105_101", "grv"}, {"116_105_106", "grq"},
            {"116_105_107", "grp"},
            {"116_105_108", "gro"}, {"116_105_109", "grn"}, {"116_105_110", "grm"},
            {"116_105_112", "grk"},
            {"116_105_114", "gri"}, {"116_105_115", "grh"}, {"116_105_116", "grg"},
            {"116_105_121", "grb"},
            {"116_105_64", "gr@"}, {"116_105_97", "grz"}, {"116_105_98", "gry"},
            {"64_101_107", "@vp"},
            {"64_101_108", "@vo"}, {"64_101_109", "@vn"}, {"64_101_110", "@vm"},
            {"64_101_112", "@vk"},
            {"64_101_114", "@vi"}, {"64_101_115", "@vh"}, {"64_101_116", "@vg"},
            {"64_101_121", "@vb"},
            {"64_101_64", "@v@"}, {"64_101_97", "@vz"}, {"64_101_98", "@vy"},
            {"97_116_101", "zgv"},
            {"97_116_105", "zgr"}, {"97_116_107", "zgp"}, {"97_116_108", "zgo"},
            {"97_116_109", "zgn"},
            {"97_116_110", "zgm"}, {"97_116_111", "zgl"}, {"97_116_112", "zgk"},
            {"97_116_114", "zgi"},
            {"97_116_116", "zgg"}, {"97_116_117", "zgf"}, {"97_116_121", "zgb"},
            {"97_116_64", "zg@"},
            {"97_116_97", "zgz"}, {"97_116_98", "zgy"}, {"98_101_106", "yvq"},
            {"98_101_107", "yvp"},
            {"98_101_108", "yvo"}, {"98_101_109", "yvn"}, {"98_101_110", "yvm"},
            {"98_101_112", "yvk"},
            {"98_101_114", "yvi"}, {"98_101_115", "yvh"}, {"98_101_116", "yvg"},
            {"98_101_121", "yvb"},
            {"98_101_64", "yv@"}, {"98_101_98", "yvy"}, {"98_105_101", "yrv"},
            {"98_105_104", "yrs"},
            {"98_105_106", "yrq"}, {"98_105_107", "yrp"}, {"98_105_108", "yro"},
            {"98_105_109", "yrn"},
            {"98_105_110", "yrm"}, {"98_105_112", "yrk"}, {"98_105_114", "yri"},
            {"98_105_115", "yrh"},
            {"98_105_116", "yrg"}, {"98_105_121", "yrb"}, {"98_105_64", "yr@"},
            {"98_105_97", "yrz"},
            {"98_105_98", "yry"}, {"101_101", "vv"}, {"101_104", "vs"}, {"101_106", "vq"},
            {"101_107", "vp"}, {"101_108", "vo"}, {"101_109", "vn"}, {"101_110", "vm"},
            {"101_111", "vl"}, {"101_112", "vk"}, {"101_114", "vi"}, {"101_115", "vh"},
            {"101_116", "vg"}, {"101_121", "vb"}, {"101_64", "v@"}, {"101_97", "vz"},
            {"101_98", "vy"}, {"105_101", "rv"}, {"105_106", "rq"}, {"105_107", "rp"},
            {"105_108", "ro"}, {"105_109", "rn"}, {"105_110", "rm"}, {"105_112", "rk"},
            {"105_114", "ri"}, {"105_115", "rh"}, {"105_116", "rg"}, {"105_121", "rb"},
            {"105_64", "r@"}, {"105_97", "rz"}, {"105_98", "ry"}, {"107_101", "pv"},
            {"107_104", "ps"},
            {"107_105", "pr"}, {"107_106", "pq"}, {"107_107", "pp"}, {"107_108", "po"},
            {"107_109", "pn"}, {"107_110", "pm"}, {"107_112", "pk"}, {"107_114", "pi"},
            {"107_115", "ph"}, {"107_116", "pg"}, {"107_121", "pb"}, {"107_64", "p@"},
            {"107_97", "pz"}, {"107_98", "py"}, {"109_101", "nv"}, {"109_104", "ns"},
            {"109_105", "nr"}, {"109_106", "nq"}, {"109_107", "np"}, {"109_108", "no"},
            {"109_109", "nn"}, {"109_110", "nm"}, {"109_111", "nl"}, {"109_112", "nk"},
            {"109_114", "ni"}, {"109_115", "nh"}, {"109_116", "ng"}, {"109_121", "nb"},
            {"109_64", "n@"}, {"109_97", "nz"}, {"109_98", "ny"}, {"110_101", "mv"},
            {"110_104", "ms"}, {"110_106", "mq"}, {"110_107", "mp"}, {"110_108", "mo"},
            {"110_109", "mn"}, {"110_110", "mm"}, {"110_111", "ml"}, {"110_112", "mk"},
            {"110_114", "mi"}, {"110_115", "mh"}, {"110_116", "mg"}, {"110_117", "mf"},
            {"110_121", "mb"}, {"110_64", "m@"}, {"110_97", "mz"}, {"110_98", "my"},
            {"112_104", "ks"}, {"112_106", "kq"}, {"112_107", "kp"}, {"112_108", "ko"},
            {"112_109", "kn"}, {"112_110", "km"}, {"112_112", "kk"}, {"112_114", "ki"},
            {"112_115", "kh"}, {"112_116", "kg"}, {"112_117", "kf"}, {"112_121", "kb"},
            {"112_64", "k@"}, {"112_98", "ky"}, {"116_101", "gv"}, {"116_104", "gs"},
            {"116_107", "gp"}, {"116_108", "go"}, {"116_109", "gn"}, {"116_110", "gm"},
            {"116_111", "gl"}, {"116_112", "gk"}, {"116_114", "gi"}, {"116_115", "gh"},
            {"116_116", "gg"}, {"116_117", "gf"}, {"116_121", "gb"}, {"116_64", "g@"},
            {"116_97", "gz"}, {"116_98", "gy"}, {"117_101", "fv"}, {"117_104", "fs"},
            {"117_106", "fq"}, {"117_107", "fp"}, {"117_108", "fo"}, {"117_109", "fn"},
            {"117_110", "fm"}, {"117_112", "fk"}, {"117_114", "fi"}, {"117_115", "fh"},
            {"117_116", "fg"}, {"117_117", "ff"}, {"117_121", "fb"}, {"117_64", "f@"},
            {"117_98", "fy"}, {"64_104", "@s"}, {"64_105", "@r"}, {"64_106", "@q"},
            {"64_107", "@p"}, {"64_108", "@o"}, {"64_109", "@n"}, {"64_110", "@m"},
            {"64_111", "@l"}, {"64_112", "@k"}, {"64_114", "@i"}, {"64_115", "@h"},
            {"64_116", "@g"}, {"64_117", "@f"}, {"64_121", "@b"}, {"64_64", "@@"},
            {"64_97", "@z"}, {"64_98", "@y"}, {"97_101", "zv"}, {"97_104", "zs"},
            {"97_105", "zr"}, {"97_106", "zq"}, {"97_107", "zp"}, {"97_108", "zo"},
            {"97_109", "zn"}, {"97_110", "zm"}, {"97_112", "zk"}, {"97_114", "zi"},
            {"97_115", "zh"}, {"97_121", "zb"}, {"97_64", "z@"}, {"97_97", "zz"},
            {"97_98", "zy"}, {"98_104", "ys"}, {"98_106", "yq"}, {"98_107", "yp"},
            {"98_108", "yo"}, {"98_109", "yn"}, {"98_110", "ym"}, {"98_111", "yl"},
            {"98_112", "yk"}, {"98_114", "yi"}, {"98_115", "yh"}, {"98_116", "yg"},
            {"98_117", "yf"}, {"98_121", "yb"}, {"98_64", "y@"}, {"98_97", "yz"},
            {"98_98", "yy"},
            {"101", "v"},{"104", "s"},{"105", "r"},{"106","q"},{"107","p"},{"108","o"},{"109","n"},{"110","m"},{"111","l"},
            {"112","k"},{"114","i"},{"115","h"},{"116","g"},{"117","f"},{"121","b"},{"64","@"},{"97","z"},{"98","y"}
    };

    // Pairs of a Tamil code point and the character it maps to
    public static char[][] charMappingTable = {{'\u0b80', '`'}, {'\u0b91', '%'}, {'\u0b9f', 'u'}, {'\u0bb0', 'v'}, {'\u0bc0', 'D'},
            {'\u0bd0', ';'}, {'\u0be0', '\u2021'}, {'\u0bf0', '\u203a'}, {'\u0b82', '1'}, {'\u0b91', '^'},
            {'\u0b9f', 'i'}, {'\u0bb1', 'b'}, {'\u0bc1', 'F'}, {'\u0bd1', '\''}, {'\u0be1', '\u02c6'},
            {'\u0bf1', '\u0153'}, {'\u0b82', '2'}, {'\u0b92', '&'}, {'\u0b9f', 'o'}, {'\u0bb2', 'n'}, {'\u0bc2', 'G'},
            {'\u0bd2', ','}, {'\u0be2', '\u2030'}, {'\u0bf2', '\u017e'}, {'\u0b83', '3'}, {'\u0b93', '*'},
            {'\u0ba3', 'p'}, {'\u0bb3', 'm'}, {'\u0bc3', 'H'}, {'\u0bd3', '.'}, {'\u0be3', '\u0160'},
            {'\u0bf3', '\u0178'}, {'\u0b84', '4'}, {'\u0b94', '('}, {'\u0ba4', 'a'}, {'\u0bb4', 'Q'}, {'\u0bc4', 'J'},
            {'\u0bd4', '/'}, {'\u0be4', '\u2039'}, {'\u0bf4', '\u00a2'}, {'\u0b85', '5'}, {'\u0b95', ')'},
            {'\u0ba4', 's'}, {'\u0bb5', 'W'}, {'\u0bc5', 'K'}, {'\u0bd5', '{'}, {'\u0be5', '\u0152'},
            {'\u0bf5', '\u00a3'}, {'\u0b86', '6'}, {'\u0b95', '_'}, {'\u0ba4', 'd'}, {'\u0bb6', 'E'}, {'\u0bc6', 'L'},
            {'\u0bd6', '}'}, {'\u0be6', '\u017d'}, {'\u0bf6', '\u00a4'}, {'\u0b87', '7'}, {'\u0b95', '\u00fe'},
            {'\u0ba4', 'f'}, {'\u0bb7', 'R'}, {'\u0bc7', 'Z'}, {'\u0bd7', ':'}, {'\u0be7', '\u2018'},
            {'\u0bf7', '\u00a5'}, {'\u0b88', '8'}, {'\u0b95', '+'}, {'\u0ba8', 'g'}, {'\u0bb8', 'T'}, {'\u0bc8', 'X'},
            {'\u0bd8', '"'}, {'\u0be8', '\u201c'}, {'\u0bf8', '\u00a7'}, {'\u0b89', '9'}, {'\u0b99', '='},
            {'\u0ba9', 'h'}, {'\u0bb9', 'Y'}, {'\u0bca', 'C'}, {'\u0bd9', '<'}, {'\u0be9', '\u201d'},
            {'\u0bf9', '\u00a9'}, {'\u0b8a', '0'}, {'\u0b9a', 'q'}, {'\u0baa', 'j'}, {'\u0bba', 'U'}, {'\u0bca', 'V'},
            {'\u0bda', '>'}, {'\u0bea', '\u2022'}, {'\u0bfa', '\u00aa'}, {'\u0b8b', '~'}, {'\u0b9a', 'w'},
            {'\u0baa', 'k'}, {'\u0bba', 'I'}, {'\u0bcb', 'B'}, {'\u0bdb', '\u20ac'}, {'\u0beb', '\u2013'},
            {'\u0bfb', '\u00ab'}, {'\u0b8c', '!'}, {'\u0b9c', 'e'}, {'\u0baa', 'l'}, {'\u0bba', 'O'}, {'\u0bcc', 'N'},
            {'\u0ba4', '\u0192'}, {'\u0bec', '\u2014'}, {'\u0bfc', '\u00ac'}, {'\u0b8d', '@'}, {'\u0b9c', 'r'},
            {'\u0bad', 'z'}, {'\u0bba', 'P'}, {'\u0bcd', 'M'}, {'\u0ba4', '\u201e'}, {'\u0bed', '\u02dc'},
            {'\u0bfd', '\u00ae'}, {'\u0b8e', '#'}, {'\u0b9e', 't'}, {'\u0bae', 'x'}, {'\u0bbe', 'A'}, {'\u0bce', '['},
            {'\u0bde', '\u2026'}, {'\u0bee', '\u2122'}, {'\u0bfe', '\u00b0'}, {'\u0b8f', '$'}, {'\u0b9f', 'y'},
            {'\u0baf', 'c'}, {'\u0bbf', 'S'}, {'\u0bcf', ']'}, {'\u0bdf', '\u2020'}, {'\u0bef', '\u0161'},
            {'\u0bff', '\u00b1'}};

    /**
     * Scores an entry by counting the characters of d.word, adjusted against the Latin text in d.typedWord.
     * The result is stored in d.rank and also returned, so every call, including those made by the
     * comparators, overwrites d.rank. Both d.word and d.typedWord must be non-null. The score can go below zero:
     * empty d.word with d.typedWord "a" gives -1.
     */
    public static int computeRank(SuggestedWords.SuggestedWordInfo d){
        if(d.word.endsWith("யா")){
            System.out.println(d.word+" ==========");
        }
        int r = 0;
        String test = d.word;

        if(d.typedWord.contains("ksh") || d.typedWord.contains("ks") || d.typedWord.contains("x")) {
            test = test.replace("க்ஷ","#");
        }
        // Same collapse for this cluster: it counts 1 instead of 2.
        if(d.typedWord.contains("chh")) {
            test = test.replace("\u0B9A\u0BCD\u0B9B","$");
        }
        if(d.typedWord.endsWith("ia")){
            test = test.replace("யா","!");
        }

        for (int i = 0; i < test.length(); i++) {
            char sub = test.charAt(i);
            if(sub == '\u0BBC' || sub == '\u0BCD' || sub == '.') {
                // signs that do not count as a letter
            } else {
                r++;
            }
        }

        if(d.typedWord.length() > 0 && d.typedWord.endsWith("ee") == false) {
            if(d.typedWord.endsWith("e")) {
                if(test.endsWith("ஈ") || test.endsWith("\u0BC0")) {
                    r++;
                }
            }
        }
        // Same rule for a single trailing "o" against ஊ or ூ.
        if(d.typedWord.length() > 0 && d.typedWord.endsWith("oo") == false) {
            if(d.typedWord.endsWith("o")) {
                if(test.endsWith("ஊ") || test.endsWith("ூ")) {
                    r++;
                }
            }
        }

        // Number of 'a' letters anywhere in d.typedWord.
        int aa = 0;
        for (int i = 0; i < d.typedWord.length(); i++) {
            if(d.typedWord.charAt(i) == 'a') {
                aa++;
            }
        }

        int ua = 0;
        for (int i = 0; i < test.length(); i++) {
            if(test.charAt(i) == '\u0BBE') {
                ua++;
            }

        }

        char t0 = 0xFFFF;
        if(test.length() >= 1) {
            t0 = test.charAt(test.length() - 1);
        }
        char p0 = 0xFFFF;
        if(d.typedWord.length() >= 1) {
            p0 = d.typedWord.charAt(d.typedWord.length() - 1);
        }

        if(t0 == '\u0BBE' && p0 != 'a') {
            ua--;
        }

        r -= ua <= aa ? ua : aa;

        if(d.typedWord.endsWith("a")) {
            r--;
        }
        if(test.endsWith("\u0B82")) {
            r--;
        }

        d.rank = r;
        return r;
    }

    /**
     * Builds fixed candidates from the first char of the input only. Only lowercase 'a' to 'z' add
     * entries; any other first char gives an empty list. Empty input throws
     * StringIndexOutOfBoundsException, and null input throws NullPointerException.
     */
    public static ArrayList<SuggestedWords.SuggestedWordInfo> candidatesFor(String string){

        ArrayList<String> container = new ArrayList<String>();

        char ch = string.charAt(0);
        switch (ch){
            case 'a':
                container.add("ஆ");
                container.add("அ");
                container.add("ஏ");
                break;
            case 'b':
                container.add("ப");
                container.add("பா");
                container.add("பீ");
                break;
            case 'c':

                container.add("\u0BB8\u0BC0");
                container.add("க");
                container.add("கா");
                break;
            case 'd':
                container.add("த");
                container.add("தா");
                container.add("தீ");
                break;
            case 'e':
                container.add("ஏ");
                container.add("ஈ");
                break;

            case 'f':
                container.add("ப");
                container.add("பா");
                container.add("ஏப");
                break;

            case 'g':

                container.add("கா");
                container.add("க");
                container.add("ஜீ");
                break;

            case 'h':
                container.add("ஹா");
                container.add("ஹ");
                container.add("ஏச");
                break;
            case 'i':
                container.add("ஈ");
                container.add("இ");
                container.add("ஆஈ");
                break;
            case 'j':
                container.add("ஜா");

                container.add("ஜ");
                container.add("ஜே");
                break;
            case 'k':
                container.add("கா");
                container.add("க");
                container.add("கே");
                break;
            case 'l':
                container.add("லா");
                container.add("ல");
                container.add("ஏல");
                break;
            case 'm':
                container.add("மா");
                container.add("ம");
                container.add("ஏம");
                break;
            case 'n':
                container.add("நா");
                container.add("ந");
                container.add("ஏந");
                container.add("ண");
                container.add("ணா");
                break;
            case 'o':
                container.add("\u0B93");
                container.add("\u0B91");
                container.add("\u0B94");
                break;
            case 'p':
                container.add("பா");
                container.add("ப");
                container.add("பொ");
                container.add("பீ");
                break;
            case 'q':
                container.add("க");
                container.add("க்யூ");

                break;
            case 'r':
                container.add("ர");
                container.add("ரா");
                container.add("ஆர");
                break;
            case 's':
                container.add("ஸ");
                container.add("ஸா");
                container.add("ஏஸ");

                break;
            case 't':
                container.add("ட");
                container.add("த");
                container.add("டா");
                container.add("தா");
                container.add("டீ");

                break;
            case 'u':
                container.add("\u0B89");
                container.add("ஊ");
                container.add("யூ");
                break;

            case 'v':
                container.add("வ");
                container.add("வா");
                container.add("வீ");
                break;
            case 'w':
                container.add("வ");

                container.add("தப்ல்யூ");
                break;
            case 'x':
                container.add("ஏக்ஸ");
                container.add("ஏக்ஜ");
                container.add("\u0B9C");
                break;
            case 'y':
                container.add("யா");
                container.add("ய");
                container.add("வாஈ");

                break;
            case 'z':
                container.add("ஜா");
                container.add("ஜ");
                container.add("\u0B9C\u0BBC");
                container.add("\u0B9C\u0BBC\u0BBE");
                container.add("\u0B9C\u0BC7\u0BA4");
                break;
        }
        // Every candidate keeps the whole input in w, so computeRank scores it against the full
        // input, not just the first char.
        ArrayList<SuggestedWords.SuggestedWordInfo> digCanList = new ArrayList<>();
        for(String c : container){
            SuggestedWords.SuggestedWordInfo w = new SuggestedWords.SuggestedWordInfo();
            w.word = c;
            // With MAX_VALUE, sortByFrequency puts these entries ahead of every entry with a
            // smaller p within the same rank bucket.
            w.frequency = Integer.MAX_VALUE;
            w.typedWord = string;
            digCanList.add(w);
        }
        container.clear();
        return digCanList;
    }

    /**
     * Returns a new list ordered by rank bucket, then by p descending within each bucket. The
     * input list is also reordered in place by the rank sort. An empty input is returned as is.
     */
    public static ArrayList<SuggestedWords.SuggestedWordInfo> groupByRank(ArrayList<SuggestedWords.SuggestedWordInfo> arrayList) {

        if(arrayList.size() == 0) {
            return arrayList;
        }
        ArrayList<SuggestedWords.SuggestedWordInfo> array1 = new ArrayList<SuggestedWords.SuggestedWordInfo>();
        ArrayList<SuggestedWords.SuggestedWordInfo> array2 = new ArrayList<SuggestedWords.SuggestedWordInfo>();
        ArrayList<SuggestedWords.SuggestedWordInfo> array3 = new ArrayList<SuggestedWords.SuggestedWordInfo>();
        ArrayList<SuggestedWords.SuggestedWordInfo> array4 = new ArrayList<SuggestedWords.SuggestedWordInfo>();
        // The sort must come first: it both orders the list and refreshes r on every element
        // through computeRank. A one-element list gets no comparisons, so its r is not refreshed,
        // but its offset is 0 regardless.
        sortByRank(arrayList);
        int r = arrayList.get(0).rank;
        for (SuggestedWords.SuggestedWordInfo info : arrayList) {
            // Sorted ascending, so the offset is never negative. The buckets are 0, 1, 2, and more
            // than 2 above the lowest rank. Example: ranks 3, 3, 4, 6 go to buckets [3, 3], [4],
            // [], [6].
            int offset = info.rank - r;
            if (offset == 0) {
                array1.add(info);
            } else if (offset <= 1) {
                array2.add(info);
            } else if (offset <= 2) {
                array3.add(info);
            } else {
                array4.add(info);
            }
        }
        // Each bucket is ordered by p before being appended, so a lower rank bucket always stays
        // ahead of a higher one whatever its p.
        sortByFrequency(array1);
        sortByFrequency(array2);
        array1.addAll(array2);
        sortByFrequency(array3);
        array1.addAll(array3);
        sortByFrequency(array4);
        array1.addAll(array4);

        array2.clear();
        array3.clear();
        array4.clear();
        return array1;
    }

    /**
     * In-place bubble sort by p, highest first. The same list is returned. It costs O(n²)
     * comparisons.
     */
    public static ArrayList<SuggestedWords.SuggestedWordInfo> sortByFrequency(ArrayList<SuggestedWords.SuggestedWordInfo> arrayList){
        for (int i = 0; i < arrayList.size(); i++) {
            for (int j = 1; j < (arrayList.size() - i); j++) {
                // Swaps only on strict less-than, so entries with equal p keep their prior order,
                // here the rank order from sortByRank.
                if (arrayList.get(j-1).frequency < arrayList.get(j).frequency) {
                    SuggestedWords.SuggestedWordInfo temp = arrayList.get(j-1);
                    arrayList.set(j-1, arrayList.get(j));
                    arrayList.set(j,temp);
                }
            }
        }
        return arrayList;
    }

    public static ArrayList<SuggestedWords.SuggestedWordInfo> sortByRank(ArrayList<SuggestedWords.SuggestedWordInfo> arrayList){
        // Orders by rank, lowest first. Every comparison recomputes computeRank and rewrites r on
        // both entries.
        Collections.sort(arrayList, new MUtil.comp());
        return arrayList;
    }

    /**
     * Ascending by a freshly computed rank.
     */
    public static class comp implements Comparator
    {
        @Override
        public int compare(Object arg0, Object arg1)
        {
            SuggestedWords.SuggestedWordInfo strA = (SuggestedWords.SuggestedWordInfo)arg0;
            SuggestedWords.SuggestedWordInfo strB = (SuggestedWords.SuggestedWordInfo)arg1;
            int i1 = computeRank(strA);
            int i2 = computeRank(strB);
            return i1 > i2 ? 1 : (i1 < i2 ? -1 : 0);
        }
    }

    /**
     * Ascending by the stored r without recomputing it. It is only meaningful after computeRank
     * has run on every element.
     */
    public static class comp2 implements Comparator
    {
        @Override
        public int compare(Object arg0, Object arg1)
        {
            SuggestedWords.SuggestedWordInfo strA = (SuggestedWords.SuggestedWordInfo)arg0;
            SuggestedWords.SuggestedWordInfo strB = (SuggestedWords.SuggestedWordInfo)arg1;
            int i1 = strA.rank;
            int i2 = strB.rank;
            return i1 > i2 ? 1 : (i1 < i2 ? -1 : 0);
        }
    }
   /**
    * Descending by computed rank, the reverse of comp. Like comp, it rewrites r on both entries.
    */
   public static class  SortByLength implements Comparator {
        @Override
        public int compare(Object arg0, Object arg1) {
            SuggestedWords.SuggestedWordInfo o1 = (SuggestedWords.SuggestedWordInfo)arg0;
            SuggestedWords.SuggestedWordInfo o2 = (SuggestedWords.SuggestedWordInfo)arg1;
            return -computeRank(o1) + computeRank(o2);
        }
    }

    /**
     * For two non-null entries, orders by p, highest first.
     */
    public  static  class SortByFreeq implements Comparator{
        @Override
        public int compare(Object arg0, Object arg1) {
            SuggestedWords.SuggestedWordInfo o1 = (SuggestedWords.SuggestedWordInfo)arg0;
            SuggestedWords.SuggestedWordInfo o2 = (SuggestedWords.SuggestedWordInfo)arg1;
            return o1 == null && o2 == null ? -1 : o1 == null && o2 != null ? o2.frequency :  o1 != null && o2 == null ? o1.frequency : o2.frequency - o1.frequency;
        }
    }
}
