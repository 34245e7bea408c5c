package com.chartboost.sdk.impl;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.webkit.WebView;

import com.google.android.material.R$styleable;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.firebase.FirebaseKt;
import com.google.firebase.perf.injection.components.FirebasePerformanceComponent;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public final class r implements FirebasePerformanceComponent {
    public Object a;
    public Object g;
    public Object b;
    public Object c;
    public Object h;
    public Object e;
    public Object d;
    public Object f;

    public r(e9 headerStyle, WebView url, String identifier, ArrayList items, s extra) {
        c = new ArrayList<>();
        d = new HashMap<>();
        this.a = headerStyle;
        this.b = url;
        this.e = identifier;
        this.h = extra;
        if (items != null) {
            ((ArrayList) this.c).addAll(items);

            Iterator iterator = items.iterator();

            // each entry gets a random key in the lookup map
            while(iterator.hasNext()) {
                qc trackedUrl = (qc)iterator.next();
                String token = UUID.randomUUID().toString();
                ((Map) this.d).put(token, trackedUrl);
            }
        }
        g = null;
        f = null;
    }

    public r(String identifier, String label, ArrayList items, String dayStyle, String headerStyle, String url, String lookup, fe extra) {
        this.e = identifier;
        this.f = label;
        this.c = items;
        this.g = dayStyle;
        this.a = headerStyle;
        this.b = url;
        this.d = lookup;
        this.h = extra;


    }

    public r(Context context) {
        TypedArray attributes =
                context.obtainStyledAttributes(
                        FirebaseKt.resolveTypedValueOrThrow(
                                context,
                                R.attr.materialCalendarStyle,
                                MaterialCalendar.class.getCanonicalName()
                        ).data,
                        R$styleable.MaterialCalendar);
        a = b3.create(
                attributes.getResourceId(
                        4,
                        0
                ),
                context
        );
        g = b3.create(
                attributes.getResourceId(
                        2,
                        0
                ),
                context
        );
        b = b3.create(
                attributes.getResourceId(
                        3,
                        0),
                context
        );
        c = b3.create(
                attributes.getResourceId(
                        5,
                        0),
                context
        );
        ColorStateList rangeFillColor =
                w1.getColorStateList(
                        context,
                        attributes,
                        7
                );
        d = b3.create(
                attributes.getResourceId(
                        9,
                        0),
                context
        );

        e = b3.create(
                attributes.getResourceId(
                        8, 0),
                context
        );

        f = b3.create(
                attributes.getResourceId(
                        10,
                        0),
                context
        );
        Paint paint = new Paint();
        h = paint;
        paint.setColor(rangeFillColor.getDefaultColor());
        attributes.recycle();
    }
}
