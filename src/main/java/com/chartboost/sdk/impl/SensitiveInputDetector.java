/*
 * Collects unrelated helpers on one class: it flags a TextView as holding sensitive input, builds
 * and runs OMID bridge JavaScript in a WebView, scales a JSON number for Lottie parsing, declines
 * OkHttp authentication challenges and picks a retry count by ad type. The sensitivity check runs
 * a chain of tests on the view's input type and text, with isCreditCard doing the card test. Each
 * step is guarded by CrashShieldHandler, so a flagged object or a thrown error makes that step
 * count as not matching. WebViewVisibilityTracker drives callOmidBridge, which either evaluates
 * its script at once or posts it to the WebView's handler.
 */
package com.chartboost.sdk.impl;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.compose.ui.platform.WindowRecomposerFactory$Companion$$ExternalSyntheticLambda0;

import com.airbnb.lottie.parser.JsonUtils;
import com.airbnb.lottie.parser.ValueParser;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.facebook.appevents.codeless.internal.ViewHierarchy;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.huawei.hmf.tasks.a.j$1;

import kotlin.text.Regex;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public final class SensitiveInputDetector implements ValueParser, Authenticator {

    /**
     * Instance whose crash-shield state gates each step of isSensitiveUserData and on which
     * isCreditCard is called.
     */
    public static final SensitiveInputDetector INSTANCE = new SensitiveInputDetector();
    public static final WindowRecomposerFactory$Companion$$ExternalSyntheticLambda0 LifecycleAware = new WindowRecomposerFactory$Companion$$ExternalSyntheticLambda0();

    public static final SensitiveInputDetector secondaryInstance = new SensitiveInputDetector();
    /**
     * Instance that WebViewVisibilityTracker uses to send OMID state changes.
     */
    public static final SensitiveInputDetector defaultInstance = new SensitiveInputDetector();

    /**
     * Returns true when the view is a TextView that passes any of the sensitivity tests, checked
     * in order and stopping at the first hit; any other view, a crash-flagged class, or an error
     * caught at the outer level gives false.
     */
    public static final boolean isSensitiveUserData(View view) {
        if (CrashShieldHandler.isObjectCrashing(com.chartboost.sdk.impl.SensitiveInputDetector.class)) {
            return false;
        }
        try {
            boolean isPassword = false;
            // Views that are not TextViews skip every test and fall through to the final false.
            if (view instanceof TextView) {
                SensitiveInputDetector instance = INSTANCE;
                TextView textView = (TextView) view;
                if (CrashShieldHandler.isObjectCrashing(instance)) {
                    isPassword = false;
                } else {
                    try {
                        // Input types are compared by exact equality, so each test matches one
                        // value only; an input type of exactly 128 or a password transformation
                        // method both set isPassword.
                        if (((TextView) textView).getInputType() == 128) {
                            isPassword = true;
                        } else if (((TextView) textView).getTransformationMethod() instanceof PasswordTransformationMethod) {
                            isPassword = true;
                        }
                    } catch (Throwable th) {
                        CrashShieldHandler.handleThrowable(instance, th);
                    }
                }
                // Card detection runs only when the password test failed, and isCreditCard applies
                // its own crash-shield check to the instance.
                if (isPassword || instance.isCreditCard((TextView) textView)) {
                    return true;
                }

                // Three more exact input-type values, 96, 112 and 3, each return true on their
                // own; a throw in one test is recorded and the next test still runs.
                if (!CrashShieldHandler.isObjectCrashing(instance)) {
                    try {
                        if (((TextView) textView).getInputType() == 96) {
                            return true;
                        }
                    } catch (Throwable th2) {
                        CrashShieldHandler.handleThrowable(instance, th2);
                    }
                }

                if (!CrashShieldHandler.isObjectCrashing(instance)) {
                    try {
                        if (((TextView) textView).getInputType() == 112) {
                            return true;
                        }
                    } catch (Throwable th3) {
                        CrashShieldHandler.handleThrowable(instance, th3);
                    }
                }
                if (!CrashShieldHandler.isObjectCrashing(instance)) {
                    try {
                        if (((TextView) textView).getInputType() == 3) {
                            return true;
                        }
                    } catch (Throwable th4) {
                        CrashShieldHandler.handleThrowable(instance, th4);
                    }
                }
                if (!CrashShieldHandler.isObjectCrashing(instance)) {
                    try {
                        TextView hostView = (TextView) textView;
                        if (hostView.getInputType() == 32) {
                            return true;
                        }
                        String text = ViewHierarchy.getTextOfView(hostView);
                        if (text != null && text.length() != 0) {
                            return Patterns.EMAIL_ADDRESS.matcher(text).matches();
                        }
                    } catch (Throwable th5) {
                        CrashShieldHandler.handleThrowable(instance, th5);
                    }
                }
            }
            return false;
        } catch (Throwable th6) {
            // Errors escaping the inner handlers are recorded against the class rather than the
            // instance.
            CrashShieldHandler.handleThrowable(com.chartboost.sdk.impl.SensitiveInputDetector.class, th6);
            return false;
        }
    }

    /**
     * Builds a guarded call of the form if(window.omidBridge!==undefined){omidBridge.name(args)},
     * so pages without the bridge ignore it. For example, name setState with arguments
     * "foregrounded" and 7 yields omidBridge.setState("foregrounded",7). A null WebView only logs.
     */
    public void callOmidBridge(WebView webView, String str, Object... objArr) {
        if (webView != null) {
            StringBuilder sb = new StringBuilder(128);
            sb.append("if(window.omidBridge!==undefined){omidBridge.");
            sb.append(str);
            sb.append("(");

            if (objArr.length > 0) {
                for (Object obj : objArr) {
                    String str2;
                    // Nulls become the JavaScript literal null; non-string objects are appended in
                    // their toString form.
                    if (obj == null) {
                        str2 = "null";
                        sb.append(str2);
                    } else if (obj instanceof String) {
                        String sValue = ((String) obj).toString();
                        // Strings starting with { are passed unquoted so JSON objects arrive as
                        // objects; any other string is wrapped in double quotes as given.
                        if (!sValue.startsWith("{")) {
                            sb.append('\"');
                            sb.append((CharSequence) sValue);
                            sb.append('\"');
                        } else {
                            sb.append(sValue);
                        }
                    } else {
                        sb.append(obj);
                    }
                    sb.append(",");
                }
                // Drops the trailing comma left by the loop; skipped when there are no arguments,
                // so the opening bracket is never removed.
                sb.setLength(sb.length() - 1);
            }
            String script = sb.append(")}").toString();
            // Run on the WebView's own thread when called from another one
            Handler handler = webView.getHandler();
            // A WebView without a handler, or a caller already on the handler's looper, evaluates
            // the script synchronously.
            if (handler != null && Looper.myLooper() != handler.getLooper()) {
                handler.post(new j$1(this, webView, script, 6));
            } else {
                evaluateScript(webView, script);
            }
        } else {
            // Logged under the OMIDLIB tag only when LogConfig.enabled is set.
            String concat = "The WebView is null for ".concat(str);
            if (LogConfig.enabled && !TextUtils.isEmpty(concat)) {
                Log.i("OMIDLIB", concat);
            }
        }
    }

    /**
     * Does nothing for a null WebView or an empty script.
     */
    public static void evaluateScript(WebView webView, String str) {
        if (webView != null) {
            if (!TextUtils.isEmpty(str)) {
                try {
                    webView.evaluateJavascript(str, null);
                } catch (IllegalStateException unused) {
                    // If evaluateJavascript throws IllegalStateException, the script is retried as
                    // a javascript: URL load.
                    webView.loadUrl("javascript: " + str);
                }
            }
        }
    }


    @Override
    public Object parse(JsonReader reader, float scale) {
        // Multiplies the number read by JsonUtils by scale, so 2.5 at scale 2 gives 5, returned
        // boxed as the parsed value.
        return JsonUtils.valueFromObject(reader) * scale;
    }

    @Override
    public Request authenticate(Route route, Response response) {
        // Declines every challenge, so no follow-up request is made.
        return null;
    }

    /**
     * Luhn check on the view's text after removing all whitespace; true only for 12 to 19
     * characters, all digits, whose checksum is divisible by 10.
     */
    public boolean isCreditCard(TextView view) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return false;
        }
        try {
            String cc = ViewHierarchy.getTextOfView(view);
            // Whitespace is stripped so grouped numbers such as "4111 1111 1111 1111" count as 16
            // digits.
            cc = new Regex("\\s").replace(cc, "");
            int length = cc.length();
            // Length is checked after stripping and before the digit scan, so text that is too
            // short or too long never reaches the loop.
            if (length < 12 || length > 19) return false;
            // Luhn checksum, every second digit from the right is doubled
            boolean r = false;
            int sum = 0;
            for (int i = length - 1; i >= 0; i--) {
                char char1 = cc.charAt(i);
                if (Character.isDigit(char1)) {
                    int c = Character.digit((int) char1, 10);
                    if (c < 0) {
                        throw new IllegalArgumentException("Char " + char1 + " is not a decimal digit");
                    }
                    // Doubled digits above 9 become their digit sum: 7 doubles to 14, then 14 % 10
                    // + 1 = 5.
                    if (r) {
                        c = 2 * c;
                        if (c > 9) {
                            c = c % 10 + 1;
                        }
                    }
                    sum += c;
                    r = !r;
                }
                else {
                    // Any non-digit character, such as a dash, rejects the whole text.
                    return false;
                }
            }
            // For 4111 1111 1111 1111 the doubled positions give 8 from the leading 4 plus seven
            // ones doubled to 14, and the other eight ones add 8, so 8 + 14 + 8 = 30 passes.
            return sum % 10 == 0;
        }
        catch (Throwable th) {
            // Errors are recorded by the crash shield and treated as not a card number.
            CrashShieldHandler.handleThrowable(this, th);
            return false;
        }

    }

    /**
     * Ad type 7 gets 6 retries; every other value, including unknown ones, gets 3.
     */
    public int getMinimumLoadableRetryCount(int adType) {
        return adType == 7 ? 6 : 3;
    }

}
