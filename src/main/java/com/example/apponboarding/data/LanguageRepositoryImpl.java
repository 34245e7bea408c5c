/*
 * Keeps the fixed list of selectable languages and persists the user's choice. The constructor
 * resolves each language's icon and localized name from resources into an ordered list.
 * saveSelectedLanguage writes a code to SharedPreferences, and getSelectedLanguage reads it back
 * and searches the list for a matching code, falling back to English.
 */
package com.example.apponboarding.data;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import com.example.apponboarding.domain.Language;
import com.example.apponboarding.domain.LanguageRepository;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * AppModule provides this as a singleton, so the language list below is built once for the
 * application component.
 */
public final class LanguageRepositoryImpl implements LanguageRepository {

    /**
     * Application context, kept to read the English name again in the fallback path of
     * getSelectedLanguage.
     */
    public final Context context;

    /**
     * Thirteen entries in a fixed order; getSelectedLanguage returns these same objects when a
     * stored code matches.
     */
    public final List<Language> languages;

    /**
     * Holds the selected code under the key selected_language_code.
     */
    public final SharedPreferences sharedPreferences;

    public LanguageRepositoryImpl(SharedPreferences sharedPreferences, Context context) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        Intrinsics.checkNotNullParameter(context, "context");
        this.sharedPreferences = sharedPreferences;
        this.context = context;
        // Every entry is built the same way: a drawable icon, a name from string resources, a
        // short code, and false for the last argument. The names are read once here, so they keep
        // whatever language the context's resources gave at construction.
        int indonesianIcon = R.drawable.indonesian_icon;
        String indonesianName = context.getString(R.string.language_indo);
        Intrinsics.checkNotNullExpressionValue(indonesianName, "getString(...)");
        Language indonesian = new Language(indonesianIcon, indonesianName, "in", false);
        int englishIcon = R.drawable.english_icon;
        String englishName = context.getString(R.string.language_english);
        Intrinsics.checkNotNullExpressionValue(englishName, "getString(...)");
        Language english = new Language(englishIcon, englishName, "en", false);
        int bengaliIcon = R.drawable.bengali_icon;
        String bengaliName = context.getString(R.string.language_bengali);
        Intrinsics.checkNotNullExpressionValue(bengaliName, "getString(...)");
        Language bengali = new Language(bengaliIcon, bengaliName, "bn", false);
        int germanIcon = R.drawable.german_icon;
        String germanName = context.getString(R.string.language_german);
        Intrinsics.checkNotNullExpressionValue(germanName, "getString(...)");
        Language german = new Language(germanIcon, germanName, "de", false);
        int portugueseIcon = R.drawable.portuguese_icon;
        String portugueseName = context.getString(R.string.language_portuguese);
        Intrinsics.checkNotNullExpressionValue(portugueseName, "getString(...)");
        Language portuguese = new Language(portugueseIcon, portugueseName, "pt", false);
        int arabicIcon = R.drawable.arabic_icon;
        String arabicName = context.getString(R.string.language_arabic);
        Intrinsics.checkNotNullExpressionValue(arabicName, "getString(...)");
        Language arabic = new Language(arabicIcon, arabicName, "ar", false);
        int spanishIcon = R.drawable.spanish_icon;
        String spanishName = context.getString(R.string.language_spanish);
        Intrinsics.checkNotNullExpressionValue(spanishName, "getString(...)");
        Language spanish = new Language(spanishIcon, spanishName, "es", false);
        int mandarinIcon = R.drawable.mandarin_icon;
        String mandarinName = context.getString(R.string.language_mandarin);
        Intrinsics.checkNotNullExpressionValue(mandarinName, "getString(...)");
        Language mandarin = new Language(mandarinIcon, mandarinName, "zh", false);
        int russianIcon = R.drawable.russian_icon;
        String russianName = context.getString(R.string.language_russian);
        Intrinsics.checkNotNullExpressionValue(russianName, "getString(...)");
        Language russian = new Language(russianIcon, russianName, "ru", false);
        int urduIcon = R.drawable.urdu_icon;
        String urduName = context.getString(R.string.language_urdu);
        Intrinsics.checkNotNullExpressionValue(urduName, "getString(...)");
        Language urdu = new Language(urduIcon, urduName, "ur", false);
        int frenchIcon = R.drawable.french_icon;
        String frenchName = context.getString(R.string.language_french);
        Intrinsics.checkNotNullExpressionValue(frenchName, "getString(...)");
        Language french = new Language(frenchIcon, frenchName, "fr", false);
        int hindiIcon = R.drawable.hindi_icon;
        String hindiName = context.getString(R.string.language_hindi);
        Intrinsics.checkNotNullExpressionValue(hindiName, "getString(...)");
        Language hindi = new Language(hindiIcon, hindiName, "hi", false);
        int japaneseIcon = R.drawable.japanese_icon;
        String japaneseName = context.getString(R.string.language_japanese);
        Intrinsics.checkNotNullExpressionValue(japaneseName, "getString(...)");
        // listOf keeps the array order, so Indonesian is at index 0, English at index 1 and
        // Japanese last.
        this.languages = CollectionsKt.listOf(new Language[]{indonesian, english, bengali, german, portuguese, arabic, spanish, mandarin, russian, urdu, french, hindi, new Language(japaneseIcon, japaneseName, "ja", false)});
    }

    @Override
    public final List<Language> getLanguages() {
        return this.languages;
    }

    @Override
    public final void saveSelectedLanguage(String languageCode) {
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getSelectedLanguage already sees the new code. The code is not checked
        // against the list; codes that match nothing are handled when read.
        this.sharedPreferences.edit().putString("selected_language_code", languageCode).apply();
    }

    @Override
    public final Language getSelectedLanguage() {
        Object candidate;
        // When nothing is stored, the default en is used, so a fresh install resolves to the
        // English entry at index 1.
        String selectedCode = this.sharedPreferences.getString("selected_language_code", "en");
        Iterator<Language> iterator = this.languages.iterator();
        // Linear search for the first entry whose code equals the stored one; candidate is set to
        // null when the loop runs past the end.
        while (true) {
            if (!iterator.hasNext()) {
                candidate = null;
                break;
            }
            candidate = iterator.next();
            if (Intrinsics.areEqual(((Language) candidate).languageCode, selectedCode)) {
                break;
            }
        }
        Language language = (Language) candidate;
        // Example: a stored code of xx matches nothing, so a new English Language is built here.
        // It carries the same code as the list's English entry but is a separate object, and its
        // name is read from the context at call time.
        if (language == null) {
            int englishIcon = R.drawable.english_icon;
            String englishName = this.context.getString(R.string.language_english);
            Intrinsics.checkNotNullExpressionValue(englishName, "getString(...)");
            language = new Language(englishIcon, englishName, "en", false);
        }
        return language;
    }
}
