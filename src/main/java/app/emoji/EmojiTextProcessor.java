/*
 * Marks emoji sequences in text with replacement spans, deletes such spans as a unit at the
 * cursor, gathers device and network state into a serialized record, and caches one string
 * preference. One final class plays all these roles; its int mode says which one, and its five
 * Object fields are reused with a different meaning per role. Each constructor sets a fixed mode
 * and fills the fields that role reads. The static delete helpers and the glyph checks are shared
 * by the span-marking path, which scans code points through a state machine and adds a span over
 * each finished match.
 */
package app.emoji;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.provider.Settings;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.KeyEvent;

import androidx.emoji2.text.c0_2;
import androidx.emoji2.text.f_2;
import androidx.emoji2.text.j_2;
import androidx.emoji2.text.r_2;
import androidx.emoji2.text.w_2;
import androidx.emoji2.text.y_2;
import androidx.emoji2.text.z_2;

import com.google.android.gms.internal.ads.ag0;
import com.google.android.gms.internal.ads.ar0;
import com.google.android.gms.internal.ads.gj1;
import com.google.android.gms.internal.ads.gk1;
import com.google.android.gms.internal.ads.hj1;
import com.google.android.gms.internal.ads.id;
import com.google.android.gms.internal.ads.kb1;
import com.google.android.gms.internal.ads.ld;
import com.google.android.gms.internal.ads.od;
import com.google.android.gms.internal.ads.pj1;
import com.google.android.gms.internal.ads.vl0;
import com.google.android.gms.internal.ads.vm1;
import com.google.android.gms.internal.ads.xf0;
import com.google.android.gms.internal.ads.xk1;

import adlistener.AdListenerBase;
import adservices.AdServices;
import compatmetadata.CompatMetadataTable;
import config.ConfigHolder;
import config.ConfigStore;
import emojicompat.CompatEmojiMetadata;
import emojicompat.CompatEmojiSpan;
import emojicompat.CompatGlyphChecker;
import emojicompat.CompatMetadataNode;
import emojicompat.EmojiStateMachine;
import graphics.GlyphSupport;
import legacyspans.LegacySpanFactory;
import metadata.MetadataTable;
import reflection.ConfiguredService;
import reflection.ReflectedMethod;
import repository.EmojiRepository;
import repository.LegacyEmojiRepository;
import spanfactory.EmojiSpanFactory;
import storage.PreferenceStore;
import textbuilder.BatchSpannableBuilder;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Each instance serves one role, so only the methods matching the mode set by its constructor
 * should be called; the casts on the fields throw ClassCastException otherwise.
 */
public final class EmojiTextProcessor implements ar0, vl0 {
    // Selects which of the roles below this instance plays.
    public final int mode;
    /**
     * Modes 1 and 2 pass this flag to the state machine, mode 3 stores an enabled flag, and mode 6
     * records whether the preference was already read.
     */
    public boolean cached;
    /**
     * Holds the span factory in modes 1 and 2, the reflected method in mode 3, the preference key
     * in mode 6, gk1.b in mode 5 and a gj1 in mode 4.
     */
    public Object key;
    /**
     * Holds the emoji repository in modes 1 and 2 and the entry list in mode 3.
     */
    public Object list;
    /**
     * Holds the glyph checker in modes 1 and 2, the request info in mode 3 and the cached
     * preference string in mode 6.
     */
    public Object value;
    /**
     * In mode 4 this is the IOException that f passes on; in mode 3 the payload; in mode 6 the
     * preference store. Modes 1 and 2 cast it to int[] for the state machine.
     */
    public Object source;

    /**
     * Mode 4 keeps these values; the only use shown is f, which forwards the stored IOException.
     */
    public EmojiTextProcessor(gj1 innerOpenedType, vm1 fallbackResponse,
            pj1 responseContentType, IOException e, boolean willRetry) {
        this.mode = 4;
        this.key = innerOpenedType;
        this.list = fallbackResponse;
        this.value = responseContentType;
        this.source = e;
        this.cached = willRetry;
    }

    /**
     * Deletes a whole CompatEmojiSpan in one key press instead of one char at a time, returning
     * true only when it deleted something.
     */
    public static boolean deleteSpanAtCursor(Editable editable, KeyEvent event, boolean isStartPosition) {
        if (!KeyEvent.metaStateHasNoModifiers(event.getMetaState())) {
            return false;
        }
        int start = Selection.getSelectionStart(editable);
        int end = Selection.getSelectionEnd(editable);

        // -1 means there is no selection, and a range selection is not handled here.
        if (start == -1 || end == -1 || start != end) {
            return false;
        }

        CompatEmojiSpan[] spans = editable.getSpans(start, end, CompatEmojiSpan.class);
        if (spans == null || spans.length <= 0) {
            return false;
        }

        for (CompatEmojiSpan span : spans) {
            int startInternal = editable.getSpanStart(span);
            int endInternal = editable.getSpanEnd(span);
            // A span is hit when the cursor is at its start with isStartPosition true, at its end
            // with isStartPosition false, or strictly inside it; for a span over 3..5 with the
            // cursor at 5 and isStartPosition false, chars 3..5 are removed.
            final boolean hit = (isStartPosition && startInternal == start)
                                || (!isStartPosition && endInternal == start)
                                || (start > startInternal && start < endInternal);
            if (hit) {
                // Only the first span hit is deleted.
                editable.delete(startInternal, endInternal);
                return true;
            }
        }
        return false;
    }

    /**
     * Same as deleteSpanAtCursor, but for z_2 spans.
     */
    public static boolean deleteEmojiSpanAtCursor(Editable editable, KeyEvent event, boolean isStartPosition) {
        if (!KeyEvent.metaStateHasNoModifiers(event.getMetaState())) {
            return false;
        }
        int start = Selection.getSelectionStart(editable);
        int end = Selection.getSelectionEnd(editable);
        if (start == -1 || end == -1 || start != end) {
            return false;
        }
        z_2[] spans = editable.getSpans(start, end, z_2.class);
        if (spans == null || spans.length <= 0) {
            return false;
        }
        for (z_2 span : spans) {
            int startInternal = editable.getSpanStart(span);
            int endInternal = editable.getSpanEnd(span);
            // This is the negation of the hit test in deleteSpanAtCursor, so a span that is not
            // hit is skipped.
            if ((!isStartPosition || startInternal != start) && (isStartPosition || endInternal != start) && (start <= startInternal || start >= endInternal)) {
                continue;
            }
            editable.delete(startInternal, endInternal);
            return true;
        }
        return false;
    }

    /**
     * Returns whether the current font can already draw the chars start..end-1, caching the answer
     * in emojiMetadata.c as 0 unknown, 1 not drawable, 2 drawable.
     */
    public final boolean checkEmojiMetadata(CharSequence charSequence, int start, int end, r_2 emojiMetadata) {
        boolean hasGlyph = false;
        if (emojiMetadata.c == 0) {
            j_2 glyphChecker = (j_2) this.value;
            MetadataTable table = emojiMetadata.c();
            int fieldOffset = table.offsetOf(8);
            // Field slot 8 of the metadata table holds the version the emoji was added in; an
            // offset of 0 means the field is absent and the value is read as 0.
            short sdkAdded = fieldOffset != 0 ? ((ByteBuffer) table.buffer).getShort(fieldOffset + table.position) : (short) 0;
            f_2 defaultChecker = (f_2) glyphChecker;
            defaultChecker.getClass();
            int sdkInt = Build.VERSION.SDK_INT;
            int glyphState;
            // Below API 23, an emoji added after the running version is treated as not drawable
            // without asking the paint; with sdkInt 21 and sdkAdded 23 the state becomes 1.
            if (sdkInt >= 23 || sdkAdded <= sdkInt) {
                // Each thread reuses one StringBuilder, which is cleared before use so earlier
                // text does not leak into the check.
                ThreadLocal builderHolder = f_2.b;
                if (builderHolder.get() == null) {
                    builderHolder.set(new StringBuilder());
                }
                StringBuilder builder = (StringBuilder) builderHolder.get();
                builder.setLength(0);
                while (start < end) {
                    builder.append(charSequence.charAt(start));
                    start++;
                }
                if (GlyphSupport.hasGlyph(defaultChecker.a, builder.toString())) {
                    glyphState = 2;
                } else {
                    glyphState = 1;
                }
            } else {
                glyphState = 1;
            }
            // Storing a state of 1 or 2 lets later calls skip the paint check for this metadata.
            emojiMetadata.c = glyphState;
        }
        if (emojiMetadata.c == 2) {
            hasGlyph = true;
        }
        return hasGlyph;
    }

    /**
     * Like checkEmojiMetadata, but the version check runs on every call below API 23 and returns
     * false without caching anything in glyphState.
     */
    public final boolean checkEmojiSupport(CharSequence charSequence, int start, int end, CompatEmojiMetadata emojiMetadata) {
        int sdkInt = Build.VERSION.SDK_INT;
        boolean hasGlyph = false;
        if (sdkInt < 23) {
            CompatMetadataTable table = emojiMetadata.getMetadataTable();
            int fieldOffset = table.offsetOf(8);
            short sdkAdded = fieldOffset != 0 ? table.buffer.getShort(fieldOffset + table.position) : (short) 0;
            if (sdkAdded > sdkInt) {
                return false;
            }
        }
        if (emojiMetadata.glyphState == 0) {
            CompatGlyphChecker glyphChecker = (CompatGlyphChecker) this.value;
            glyphChecker.getClass();
            ThreadLocal builderHolder = CompatGlyphChecker.stringBuilderHolder;
            if (builderHolder.get() == null) {
                builderHolder.set(new StringBuilder());
            }
            StringBuilder builder = (StringBuilder) builderHolder.get();
            builder.setLength(0);
            while (start < end) {
                builder.append(charSequence.charAt(start));
                start++;
            }
            // 2 means the paint has a glyph for the sequence, 1 that it has none.
            emojiMetadata.glyphState = GlyphSupport.hasGlyph(glyphChecker.textPaint, builder.toString()) ? 2 : 1;
        }
        if (emojiMetadata.glyphState == 2) {
            hasGlyph = true;
        }
        return hasGlyph;
    }

    // Mode 1 marks emojis with the compat emoji classes, the other modes with emoji2.
    public final CharSequence processEmojiSpans(CharSequence charSequence, int offset, int end, int maxEmojiCount, boolean replaceAll) {
        // Counts only the spans added in this call.
        int emojiCount = 0;
        // Case 1 returns from inside its loop on every path, so it never falls into the default
        // branch.
        switch (this.mode) {
            case 1: {
                // Batch edits keep the builder from reacting to each span change; the finally
                // block always ends the batch.
                boolean isBuilder = charSequence instanceof BatchSpannableBuilder;
                if (isBuilder) {
                    ((BatchSpannableBuilder) charSequence).beginBatchEdit();
                }
                try {
                    Spannable spannable;
                    // Mutable input is changed in place; a Spanned input is copied only if a
                    // CompatEmojiSpan touches offset-1..end+1 (nextSpanTransition returns the
                    // limit end+1 when none does); otherwise spannable stays null and is created
                    // only when a span is added.
                    if (!isBuilder && !(charSequence instanceof Spannable)) {
                        if (!(charSequence instanceof Spanned) || ((Spanned) charSequence).nextSpanTransition(offset - 1, end + 1, CompatEmojiSpan.class) > end) {
                            spannable = null;
                        } else {
                            spannable = new SpannableString(charSequence);
                        }
                    } else {
                        spannable = (Spannable) charSequence;
                    }
                    if (spannable != null) {
                        CompatEmojiSpan[] spans = spannable.getSpans(offset, end, CompatEmojiSpan.class);
                        if (spans != null && spans.length > 0) {
                            for (CompatEmojiSpan span : spans) {
                                int spanStart = spannable.getSpanStart(span);
                                int spanEnd = spannable.getSpanEnd(span);
                                // Spans starting exactly at end are kept; the rest are removed and
                                // the range is widened to cover them so they are rescanned, e.g. a
                                // span over 2..6 with offset 4 and end 10 gives offset 2, end 10.
                                if (spanStart != end) {
                                    spannable.removeSpan(span);
                                }
                                offset = Math.min(spanStart, offset);
                                end = Math.max(spanEnd, end);
                            }
                        }
                    }
                    // An empty range, or one starting past the text, leaves the input as it is.
                    if (offset == end || offset >= charSequence.length()) {
                        return charSequence;
                    }
                    // Integer.MAX_VALUE means no limit; otherwise spans already in the text use up
                    // part of the allowance.
                    if (maxEmojiCount != Integer.MAX_VALUE && spannable != null) {
                        maxEmojiCount -= spannable.getSpans(0, spannable.length(), CompatEmojiSpan.class).length;
                    }
                    EmojiStateMachine stateMachine = new EmojiStateMachine((CompatMetadataNode) ((LegacyEmojiRepository) this.list).rootNode, this.cached, (int[]) this.source, 0);
                    int codePoint = Character.codePointAt(charSequence, offset);
                    // Each pass starts a new candidate sequence at the current offset.
                    restart:
                    while (true) {
                        int emojiStart = offset;
                        while (offset < end && emojiCount < maxEmojiCount) {
                            // Action 1 moves back to one code point past the sequence start,
                            // action 2 takes the code point into the match, and action 3 finishes
                            // a match over emojiStart..offset.
                            int action = stateMachine.check(codePoint);
                            if (action == 1) {
                                emojiStart += Character.charCount(Character.codePointAt(charSequence, emojiStart));
                                if (emojiStart < end) {
                                    codePoint = Character.codePointAt(charSequence, emojiStart);
                                }
                                offset = emojiStart;
                            } else if (action == 2) {
                                offset += Character.charCount(codePoint);
                                if (offset < end) {
                                    codePoint = Character.codePointAt(charSequence, offset);
                                }
                            } else if (action == 3) {
                                // Unless replaceAll is set, a sequence the font can already draw
                                // gets no span.
                                if (!replaceAll && checkEmojiSupport(charSequence, emojiStart, offset, ((CompatMetadataNode) stateMachine.currentNode).metadata)) {
                                    continue restart;
                                }
                                if (spannable == null) {
                                    spannable = new SpannableString(charSequence);
                                }
                                CompatEmojiMetadata emojiMetadata = ((CompatMetadataNode) stateMachine.currentNode).metadata;
                                ((LegacySpanFactory) this.key).getClass();
                                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at
                                // either edge stays outside the span.
                                spannable.setSpan(new CompatEmojiSpan(emojiMetadata), emojiStart, offset, 33);
                                emojiCount++;
                                continue restart;
                            }
                        }
                        // The loop ends at end or at the limit, so a match still pending in the
                        // state machine is finished here with the same glyph rule.
                        if (stateMachine.isFlushable() && emojiCount < maxEmojiCount && (replaceAll || !checkEmojiSupport(charSequence, emojiStart, offset, ((CompatMetadataNode) stateMachine.flushNode).metadata))) {
                            if (spannable == null) {
                                spannable = new SpannableString(charSequence);
                            }
                            CompatEmojiMetadata emojiMetadata = ((CompatMetadataNode) stateMachine.flushNode).metadata;
                            ((LegacySpanFactory) this.key).getClass();
                            spannable.setSpan(new CompatEmojiSpan(emojiMetadata), emojiStart, offset, 33);
                        }
                        // Returns the input object itself when no span was added or removed.
                        if (spannable == null) {
                            return charSequence;
                        }
                        return spannable;
                    }
                } finally {
                    if (isBuilder) {
                        ((BatchSpannableBuilder) charSequence).endBatchEdit();
                    }
                }
            }
            default: {
                boolean isBuilder = charSequence instanceof y_2;
                if (isBuilder) {
                    ((y_2) charSequence).a();
                }
                try {
                    // Mutable input is wrapped directly; a Spanned input is wrapped only when a
                    // z_2 span touches offset-1..end+1, otherwise the wrapper is created on the
                    // first span added.
                    c0_2 spannableText = (isBuilder || (charSequence instanceof Spannable)) ? new c0_2((Spannable) charSequence) : (!(charSequence instanceof Spanned) || ((Spanned) charSequence).nextSpanTransition(offset - 1, end + 1, z_2.class) > end) ? null : new c0_2(charSequence);
                    if (spannableText != null) {
                        z_2[] spans = spannableText.v.getSpans(offset, end, z_2.class);
                        if (spans != null && spans.length > 0) {
                            for (z_2 span : spans) {
                                int spanStart = spannableText.v.getSpanStart(span);
                                int spanEnd = spannableText.v.getSpanEnd(span);
                                // As in mode 1, spans starting at end stay and the others are
                                // removed, widening the range.
                                if (spanStart != end) {
                                    spannableText.removeSpan(span);
                                }
                                offset = Math.min(spanStart, offset);
                                end = Math.max(spanEnd, end);
                            }
                        }
                    }
                    if (offset == end || offset >= charSequence.length()) {
                        return charSequence;
                    }
                    // Existing z_2 spans count against maxEmojiCount unless it is
                    // Integer.MAX_VALUE.
                    if (maxEmojiCount != Integer.MAX_VALUE && spannableText != null) {
                        int length = spannableText.v.length();
                        maxEmojiCount -= spannableText.v.getSpans(0, length, z_2.class).length;
                    }
                    EmojiStateMachine stateMachine = new EmojiStateMachine((w_2) ((EmojiRepository) this.list).rootNode, this.cached, (int[]) this.source, 1);
                    int codePoint = Character.codePointAt(charSequence, offset);
                    int emojiStart = offset;
                    while (offset < end && emojiCount < maxEmojiCount) {
                        int action = stateMachine.check(codePoint);
                        if (action == 1) {
                            emojiStart += Character.charCount(Character.codePointAt(charSequence, emojiStart));
                            if (emojiStart < end) {
                                codePoint = Character.codePointAt(charSequence, emojiStart);
                            }
                            offset = emojiStart;
                        } else if (action == 2) {
                            offset += Character.charCount(codePoint);
                            if (offset < end) {
                                codePoint = Character.codePointAt(charSequence, offset);
                            }
                        } else if (action == 3) {
                            // Unlike mode 1, the loop does not restart after a match; emojiStart
                            // moves to offset whether or not a span was added.
                            if (replaceAll || !checkEmojiMetadata(charSequence, emojiStart, offset, ((w_2) stateMachine.currentNode).b)) {
                                if (spannableText == null) {
                                    spannableText = new c0_2(new SpannableString(charSequence));
                                }
                                r_2 emojiMetadata = ((w_2) stateMachine.currentNode).b;
                                ((EmojiSpanFactory) this.key).getClass();
                                spannableText.setSpan(new z_2(emojiMetadata), emojiStart, offset, 33);
                                emojiCount++;
                            }
                            emojiStart = offset;
                        }
                    }
                    // Finishes a match still pending when the scan stops, unless the limit is
                    // reached or the font draws it.
                    if (stateMachine.isFlushable() && emojiCount < maxEmojiCount && (replaceAll || !checkEmojiMetadata(charSequence, emojiStart, offset, ((w_2) stateMachine.flushNode).b))) {
                        if (spannableText == null) {
                            spannableText = new c0_2(charSequence);
                        }
                        r_2 emojiMetadata = ((w_2) stateMachine.flushNode).b;
                        ((EmojiSpanFactory) this.key).getClass();
                        spannableText.setSpan(new z_2(emojiMetadata), emojiStart, offset, 33);
                    }
                    if (spannableText == null) {
                        return charSequence;
                    }
                    // Returns the spannable inside the wrapper, not the wrapper.
                    return spannableText.v;
                } finally {
                    if (isBuilder) {
                        ((y_2) charSequence).b();
                    }
                }
            }
        }
    }

    @Override
    public final Object f_5(Object obj) {
        ReflectedMethod reflectedMethod = (ReflectedMethod) this.key;
        ConfiguredService configuredService = (ag0) reflectedMethod.target;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        if (!((ConfigStore) (ConfigHolder) configuredService.config).isDisabled()) {
            od payload = (od) this.source;
            id requestInfo = (id) this.value;
            ArrayList entries = (ArrayList) this.list;
            boolean enabled = this.cached;
            ag0 service = (ag0) reflectedMethod.target;
            kb1 builder = ld.D();
            // builder.d() is called before every setter on builder.v.
            builder.d();
            ld.K((ld) builder.v, entries);
            int wifiState = 1;
            int airplaneSetting = Settings.Global.getInt(service.w.getContentResolver(), "airplane_mode_on", 0);
            int enabledState = 2;
            // Settings are encoded as 2 for on and 1 for off; enabledState and wifiState below use
            // the same scheme.
            int airplaneState = airplaneSetting != 0 ? 2 : 1;
            builder.d();
            ld.v((ld) builder.v, airplaneState);
            AdServices services = AdServices.instance;
            int networkType = services.deviceInfo.getNetworkType(service.w, service.y);
            builder.d();
            ld.w((ld) builder.v, networkType);
            xf0 stats = service.z;
            long statValue;
            // stats.c is read while holding stats.h.
            synchronized (stats.h) {
                statValue = stats.c;
            }
            builder.d();
            ld.I((ld) builder.v, statValue);
            long secondStat = service.z.b();
            builder.d();
            ld.J((ld) builder.v, secondStat);
            int thirdStat = service.z.a();
            builder.d();
            ld.M((ld) builder.v, thirdStat);
            builder.d();
            ld.N((ld) builder.v, payload);
            builder.d();
            ld.L((ld) builder.v, requestInfo);
            int serviceValue = service.A;
            builder.d();
            ld.x((ld) builder.v, serviceValue);
            if (!enabled) {
                enabledState = 1;
            }
            builder.d();
            ld.U((ld) builder.v, enabledState);
            long d = service.z.d();
            builder.d();
            ld.O((ld) builder.v, d);
            services.clock.getClass();
            // Stores the current wall-clock time in milliseconds.
            long currentTimeMillis = System.currentTimeMillis();
            builder.d();
            ld.H((ld) builder.v, currentTimeMillis);
            if (Settings.Global.getInt(service.w.getContentResolver(), "wifi_on", 0) != 0) {
                wifiState = 2;
            }
            builder.d();
            ld.V((ld) builder.v, wifiState);
            // Builds the record and serializes it to the bytes written below.
            byte[] bytes = ((ld) builder.b()).e();
            AdListenerBase.writeFlags(database, enabled, true);
            // The entry is keyed by z.d() read again, after the value stored in the record.
            AdListenerBase.writeEntry(database, ((ag0) reflectedMethod.target).z.d(), bytes);
        }
        return null;
    }

    /**
     * Reads the preference on the first call only; cached turns true even if the stored value is
     * null, so a missing key yields null without rereading.
     */
    public final String getStoredValue() {
        if (!this.cached) {
            this.cached = true;
            this.value = ((PreferenceStore) this.source).getPreferences().getString((String) this.key, null);
        }
        return (String) this.value;
    }

    /**
     * apply() changes the in-memory preferences at once and writes to disk later; cached is not
     * set, so a later getStoredValue still reads once and sees this value.
     */
    public final void setStoredValue(String value) {
        SharedPreferences.Editor editor = ((PreferenceStore) this.source).getPreferences().edit();
        editor.putString((String) this.key, value);
        editor.apply();
        this.value = value;
    }

    /**
     * Mode 3 keeps the values f_5 puts into the record.
     */
    public EmojiTextProcessor(ReflectedMethod reflectedMethod, boolean enabled, ArrayList entries, id requestInfo, od payload) {
        this.mode = 3;
        this.key = reflectedMethod;
        this.cached = enabled;
        this.list = entries;
        this.value = requestInfo;
        this.source = payload;
    }

    /**
     * Mode 6 keeps the preference store and key; the key is passed to g before it is stored.
     */
    public EmojiTextProcessor(PreferenceStore preferences, String key) {
        this.mode = 6;
        this.source = preferences;
        com.bumptech.glide.c_2.g(key);
        this.key = key;
        this.list = null;
    }

    /**
     * Mode 1 creates its own CompatGlyphChecker; source stays null.
     */
    public EmojiTextProcessor(LegacyEmojiRepository repository, LegacySpanFactory spanFactory) {
        this.mode = 1;
        this.value = new CompatGlyphChecker();
        this.key = spanFactory;
        this.list = repository;
        this.cached = false;
        this.source = null;
    }

    /**
     * Mode 2 takes its glyph checker from the caller; source stays null.
     */
    public EmojiTextProcessor(EmojiRepository repository, EmojiSpanFactory spanFactory, f_2 glyphChecker) {
        this.mode = 2;
        this.key = spanFactory;
        this.list = repository;
        this.value = glyphChecker;
        this.cached = false;
        this.source = null;
    }

    /**
     * Any mode may be given, but only mode 5 sets key and list, to gk1.b and xk1.f; the other
     * modes only clear cached.
     */
    public EmojiTextProcessor(int mode) {
        this.mode = mode;
        if (mode != 5) {
            this.cached = false;
            return;
        }
        this.key = gk1.b;
        this.list = xk1.f;
    }

    /**
     * Mode 4 passes the stored IOException to h of the given hj1.
     */
    @Override
    public final void f(Object obj) {
        ((hj1) obj).h((IOException) this.source);
    }
}
