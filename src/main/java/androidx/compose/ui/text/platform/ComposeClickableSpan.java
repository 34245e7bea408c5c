/*
 * Turns a span of text into a click target whose onClick picks one of four handlers by the kind
 * code fixed at construction. Kind 0 passes the click to a link annotation, while every other kind
 * logs an analytics event and opens the Play Store subscriptions page from the stored activity.
 * One Object field holds either the annotation or the activity, and onClick casts it to the type
 * that kind expects.
 */
package androidx.compose.ui.text.platform;

import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.Anchor$$ExternalSyntheticOutline0;
import androidx.compose.ui.text.LinkAnnotation;
import androidx.work.Operation$1;

import com.example.ads.crosspromo.helper.CrossPromoExtensionKt;
import com.brivatec.newtruelovebyfahad.ui.activities.pro.OfferPanelActivity;
import com.brivatec.newtruelovebyfahad.ui.activities.pro.ProActivity;
import com.brivatec.newtruelovebyfahad.ui.activities.pro.ProActivityOld;
import com.google.firebase.FirebaseKt;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class ComposeClickableSpan extends ClickableSpan {
    // Selects the click behaviour: 0 = link annotation, 1 = offer panel, 2 = pro screen, else old pro screen.
    public final int kind;
    /**
     * Holds a LinkAnnotation for kind 0 and an activity for every other kind, matching the
     * constructor that set it.
     */
    public final Object link;

    private final void onLinkClick(LinkAnnotation linkAnnotation, View view) {
        linkAnnotation.getLinkInteractionListener();
    }

    private final void openSubscriptionsFromOffer(OfferPanelActivity activity, View view) {
        Operation$1.checkNotNullParameter(view, "widget");
        FirebaseAnalytics analytics = FirebaseKt.firebaseAnalytics;
        // Logging is skipped while the shared analytics reference is null, but the subscriptions
        // page still opens.
        if (analytics != null) {
            analytics.logEvent(Anchor$$ExternalSyntheticOutline0.m("action", "clicked", "button", "google_play_store"), "premium_offer");
        }
        CrossPromoExtensionKt.openUrl(activity, Uri.parse("https://play.google.com/store/account/subscriptions"));
    }

    private final void openSubscriptionsFromPro(ProActivity activity, View view) {
        Operation$1.checkNotNullParameter(view, "widget");
        FirebaseAnalytics analytics = FirebaseKt.firebaseAnalytics;
        if (analytics != null) {
            // Same flow as the offer handler; only the second logEvent argument differs, which
            // keeps this screen's events apart.
            analytics.logEvent(Anchor$$ExternalSyntheticOutline0.m("action", "clicked", "button", "google_play_store"), "premium_new");
        }
        CrossPromoExtensionKt.openUrl(activity, Uri.parse("https://play.google.com/store/account/subscriptions"));
    }

    private final void openSubscriptionsFromProOld(ProActivityOld activity, View view) {
        Operation$1.checkNotNullParameter(view, "widget");
        FirebaseAnalytics analytics = FirebaseKt.firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(Anchor$$ExternalSyntheticOutline0.m("action", "clicked", "button", "google_play_store"), "premium");
        }
        CrossPromoExtensionKt.openUrl(activity, Uri.parse("https://play.google.com/store/account/subscriptions"));
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        // Any kind other than 0, 1 or 2, such as 3 or -1, falls to the default and is handled as
        // the old pro screen.
        switch (this.kind) {
            case 0:
                onLinkClick((LinkAnnotation) this.link, view);
                return;
            case 1:
                openSubscriptionsFromOffer((OfferPanelActivity) this.link, view);
                return;
            case 2:
                openSubscriptionsFromPro((ProActivity) this.link, view);
                return;
            default:
                openSubscriptionsFromProOld((ProActivityOld) this.link, view);
                return;
        }
    }

    /**
     * Always kind 0, so clicks go to the annotation handler.
     */
    public ComposeClickableSpan(LinkAnnotation linkAnnotation) {
        this.kind = 0;
        this.link = linkAnnotation;
    }

    /**
     * Pair the kind with its activity: 1 with OfferPanelActivity, 2 with ProActivity, any other
     * nonzero value with ProActivityOld, or the cast in onClick throws ClassCastException on
     * click.
     */
    public ComposeClickableSpan(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.link = activity;
    }
}
