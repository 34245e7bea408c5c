package com.google.zxing;

import _COROUTINE._BOUNDARY$$ExternalSyntheticThrowCCEIfNotNull0;

import android.media.MediaCodec;
import android.os.Bundle;
import android.util.Log;

import androidx.work.Operation$1;

import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter;
import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter$Configuration;
import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter$Factory;
import com.google.android.exoplayer2.mediacodec.SynchronousMediaCodecAdapter;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseKt;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.perf.util.Clock;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.SessionVerbosity;
import com.google.firebase.sessions.SessionGenerator;
import com.google.gson.internal.ObjectConstructor;
import com.google.protobuf.Internal$EnumLite;
import com.google.protobuf.Internal$EnumLiteMap;
import com.google.protobuf.Internal$ListAdapter$Converter;
import com.google.zxing.aztec.AztecWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.encoder.Encoder;
import com.google.zxing.datamatrix.encoder.EncoderContext;
import com.google.zxing.oned.CodaBarWriter;
import com.google.zxing.oned.Code39Writer;
import com.google.zxing.oned.EAN8Writer;
import com.google.zxing.oned.ITFWriter;
import com.google.zxing.oned.UPCAWriter;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import kotlin.UByte$Companion;
import kotlin.ULong$Companion;
import kotlin.io.CloseableKt;

public final class MultiFormatWriter implements RewardItem, MediaCodecAdapter$Factory, AnalyticsEventLogger, Internal$EnumLiteMap, Internal$ListAdapter$Converter, ObjectConstructor, Writer, Encoder {

    public static MultiFormatWriter singleton;

    // Selects which of the merged behaviours this instance provides.
    public int $r8$classId;

    public MultiFormatWriter(int classId) {
        $r8$classId = classId;
    }

    public static MediaCodec createCodec(MediaCodecAdapter$Configuration configuration) throws IOException {
        configuration.codecInfo.getClass();
        String str = configuration.codecInfo.name;
        FirebaseKt.beginSection("createCodec:" + str);
        MediaCodec mediaCodecByCodecName = MediaCodec.createByCodecName(str);
        FirebaseKt.endSection();
        return mediaCodecByCodecName;
    }

    public static String encodeToCodewords(StringBuilder sb2) {
        int length = sb2.length() - 0;
        char cCharAt = 0;
        if (length == 0) {
            throw new IllegalStateException("StringBuilder must not be empty");
        }
        char cCharAt2 = length >= 2 ? sb2.charAt(1) : (char) 0;
        char cCharAt3 = length >= 3 ? sb2.charAt(2) : (char) 0;
        if (length >= 4) {
            cCharAt = sb2.charAt(3);
        }
        int i = (cCharAt2 << '\f') + (sb2.charAt(0) << 18) + (cCharAt3 << 6) + cCharAt;
        char c = (char) ((i >> 16) & 255);
        char c2 = (char) ((i >> 8) & 255);
        char c3 = (char) (i & 255);
        StringBuilder sb3 = new StringBuilder(3);
        sb3.append(c);
        if (length >= 2) {
            sb3.append(c2);
        }
        if (length >= 3) {
            sb3.append(c3);
        }
        return sb3.toString();
    }

    public static SessionGenerator getInstance() {
        Object obj = FirebaseApp.getInstance().get(SessionGenerator.class);
        Operation$1.checkNotNullExpressionValue(obj, "Firebase.app[SessionGenerator::class.java]");
        return (SessionGenerator) obj;
    }

    @Override
    public final Object construct() {
        switch (this.$r8$classId) {
            case 25:
                return new LinkedHashSet();
            case 26:
                return new ConcurrentSkipListMap();
            default:
                return new LinkedHashMap();
        }
    }

    @Override
    public final Object convert(Object obj) {
        Integer num = (Integer) obj;
        SessionVerbosity forNumber = SessionVerbosity.forNumber(num.intValue());
        return forNumber == null ? SessionVerbosity.SESSION_VERBOSITY_NONE : forNumber;
    }

    @Override
    public final MediaCodecAdapter createAdapter(MediaCodecAdapter$Configuration configuration) throws IOException {
        MediaCodec mediaCodecCreateCodec = null;
        try {
            mediaCodecCreateCodec = createCodec(configuration);
            FirebaseKt.beginSection("configureCodec");
            mediaCodecCreateCodec.configure(configuration.mediaFormat, configuration.surface, configuration.crypto, 0);
            FirebaseKt.endSection();
            FirebaseKt.beginSection("startCodec");
            mediaCodecCreateCodec.start();
            FirebaseKt.endSection();
            return new SynchronousMediaCodecAdapter(mediaCodecCreateCodec);
        } catch (IOException | RuntimeException e) {
            if (mediaCodecCreateCodec != null) {
                mediaCodecCreateCodec.release();
            }
            throw e;
        }
    }

    @Override
    public final void encode(EncoderContext encoderContext) {
        StringBuilder sb2 = encoderContext.codewords;
        int i = this.$r8$classId;
        String str = encoderContext.msg;
        switch (i) {
            case 28:
                int countNumericDigits = 0;
                int i2 = encoderContext.pos;
                int length = str.length();
                if (i2 < length) {
                    char cCharAt = str.charAt(i2);
                    while (cCharAt >= '0' && cCharAt <= '9' && i2 < length) {
                        countNumericDigits++;
                        i2++;
                        if (i2 < length) {
                            cCharAt = str.charAt(i2);
                        }
                    }
                }
                if (countNumericDigits < 2) {
                    int currentChar = encoderContext.getCurrentChar();
                    int lookAheadTest = CloseableKt.lookAheadTest(str, encoderContext.pos, getEncodingMode());
                    // Latch codewords for switching to another encodation mode
                    if (lookAheadTest != getEncodingMode()) {
                        if (lookAheadTest == 1) {
                            encoderContext.writeCodeword('\u00e6');
                            encoderContext.newEncoding = 1;
                        } else if (lookAheadTest == 2) {
                            encoderContext.writeCodeword('\u00ef');
                            encoderContext.newEncoding = 2;
                        } else if (lookAheadTest == 3) {
                            encoderContext.writeCodeword('\u00ee');
                            encoderContext.newEncoding = 3;
                        } else if (lookAheadTest == 4) {
                            encoderContext.writeCodeword('\u00f0');
                            encoderContext.newEncoding = 4;
                        } else {
                            if (lookAheadTest != 5) {
                                throw new IllegalStateException("Illegal mode: ".concat(String.valueOf(lookAheadTest)));
                            }
                            encoderContext.writeCodeword('\u00e7');
                            encoderContext.newEncoding = 5;
                        }
                    } else if (CloseableKt.isExtendedASCII((char) currentChar)) {
                        // Upper shift for characters above 127
                        encoderContext.writeCodeword('\u00eb');
                        encoderContext.writeCodeword((char) ((currentChar - 128) + 1));
                        encoderContext.pos++;
                    } else {
                        encoderContext.writeCodeword((char) (currentChar + '\u0001'));
                        encoderContext.pos++;
                    }
                    return;
                }
                int charAt = str.charAt(encoderContext.pos);
                char cCharAt2 = str.charAt(encoderContext.pos + 1);
                if (charAt < 48 || charAt > 57 || cCharAt2 < '0' || cCharAt2 > '9') {
                    throw new IllegalArgumentException("not digits: " + ((char) charAt) + cCharAt2);
                }
                charAt -= 48;
                encoderContext.writeCodeword((char) _BOUNDARY$$ExternalSyntheticThrowCCEIfNotNull0.m(cCharAt2, -48, charAt * 10, 130));
                encoderContext.pos += 2;
                return;
            default:
                StringBuilder sb3 = new StringBuilder();
                while (encoderContext.hasMoreCharacters()) {
                    char currentChar2 = encoderContext.getCurrentChar();
                    if (currentChar2 >= ' ' && currentChar2 <= '?') {
                        sb3.append(currentChar2);
                    } else {
                        if (currentChar2 < '@' || currentChar2 > '^') {
                            CloseableKt.illegalCharacter(currentChar2);
                            throw null;
                        }
                        sb3.append((char) (currentChar2 - '@'));
                    }
                    encoderContext.pos++;
                    if (sb3.length() >= 4) {
                        sb2.append(encodeToCodewords(sb3));
                        sb3.delete(0, 4);
                        if (CloseableKt.lookAheadTest(str, encoderContext.pos, getEncodingMode()) != getEncodingMode()) {
                            encoderContext.newEncoding = 0;
                            break;
                        }
                    }
                }
                // Unlatch
                sb3.append((char) 31);
                try {
                    int length2 = sb3.length();
                    if (length2 != 0) {
                        if (length2 == 1) {
                            encoderContext.updateSymbolInfo(encoderContext.getCodewordCount());
                            int i3 = encoderContext.symbolInfo.dataCapacity - encoderContext.getCodewordCount();
                            int length3 = (str.length() - encoderContext.skipAtEnd) - encoderContext.pos;
                            if (length3 > i3) {
                                encoderContext.updateSymbolInfo(encoderContext.getCodewordCount() + 1);
                                i3 = encoderContext.symbolInfo.dataCapacity - encoderContext.getCodewordCount();
                            }
                            if (length3 <= i3 && i3 <= 2) {
                                return;
                            }
                        }
                        if (length2 <= 4) {
                            int i4 = length2 - 1;
                            String strEncodeToCodewords = encodeToCodewords(sb3);
                            boolean z = !encoderContext.hasMoreCharacters() && i4 <= 2;
                            if (i4 <= 2) {
                                encoderContext.updateSymbolInfo(encoderContext.getCodewordCount() + i4);
                                if (encoderContext.symbolInfo.dataCapacity - encoderContext.getCodewordCount() >= 3) {
                                    encoderContext.updateSymbolInfo(encoderContext.getCodewordCount() + strEncodeToCodewords.length());
                                    z = false;
                                }
                            }
                            if (z) {
                                encoderContext.symbolInfo = null;
                                encoderContext.pos -= i4;
                            } else {
                                sb2.append(strEncodeToCodewords);
                            }
                        } else {
                            throw new IllegalStateException("Count must not exceed 4");
                        }
                    }
                } finally {
                    encoderContext.newEncoding = 0;
                }
                return;
        }
    }

    @Override
    public final Internal$EnumLite findValueByNumber(int i) {
        if (i == 0) {
            return ApplicationProcessState.APPLICATION_PROCESS_STATE_UNKNOWN;
        }
        if (i == 1) {
            return ApplicationProcessState.FOREGROUND;
        }
        if (i == 2) {
            return ApplicationProcessState.BACKGROUND;
        }
        if (i != 3) {
            return null;
        }
        return ApplicationProcessState.FOREGROUND_BACKGROUND;
    }

    @Override
    public final void logEvent(Bundle bundle, String str) {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }

    public MultiFormatWriter(int i, int i2) {
        this(resolveClassId(i));
    }

    // Ids without a variant of their own fall back to 1.
    private static int resolveClassId(int i) {
        switch (i) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 21:
            case 22:
            case 23:
            case 24:
                return i;
            default:
                return 1;
        }
    }

    // Picks a writer for the requested format and delegates to it.
    @Override
    public final BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map hints) {

        Writer writer;

        switch (format.ordinal()) {
            case 0:
                writer = new AztecWriter(0);
                break;
            case 1:
                writer = new CodaBarWriter();
                break;
            case 2:
                writer = new Code39Writer(0);
                break;
            case 3:
                writer = new Code39Writer(2);
                break;
            case 4:
                writer = new Code39Writer(1);
                break;
            case 5:
                writer = new Clock(28);
                break;
            case 6:
                writer = new EAN8Writer(0);
                break;
            case 7:
                writer = new EAN8Writer(1);
                break;
            case 8:
                writer = new ITFWriter();
                break;
            case 10:
                writer = new ULong$Companion(1);
                break;
            case 11:
                writer = new UByte$Companion(1);
                break;
            case 14:
                writer = new UPCAWriter(0);
                break;
            case 15:
                writer = new EAN8Writer(2);
                break;
            default:
                throw new IllegalArgumentException("No encoder available for format ".concat(String.valueOf(format)));
        }
        return writer.encode(contents, format, width, height, hints);
    }

    @Override
    public final int getAmount() {
        return 1;
    }

    public final int getEncodingMode() {
        switch (this.$r8$classId) {
            case 28:
                return 0;
            default:
                return 4;
        }
    }

    public final String getOPERATION_DOCUMENT() {
        switch (this.$r8$classId) {
            case 2:
                return "query getFilters($apiOption: String!) { parentCategories(apioption: $apiOption) { id title tag { title } effects(key: FILTER) { id title effect cover baseUrl tags { title } } } }";
            case 3:
                return "query getMainScreen { childCategories { title children { title frames { id title thumb thumbtype masks tags assettype rembg baseUrl } } } }";
            default:
                return "query getStickers($apiOption: String!) { parentCategories(apioption: $apiOption) { id title tag { title } stickers { id title file baseUrl } } }";
        }
    }

    @Override
    public final String getType() {
        return "";
    }
}
