/*
 * Plain JUnit tests without Robolectric, checking what ArabicDiacritics.getOutput returns for
 * strings of Arabic marks, letters, digits and punctuation.
 */
package flood.ateya.ahmed.flood.database;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** ArabicDiacritics strips the marks and keeps the letters, as title search relies on. */
public class ArabicDiacriticsTest {

    private static String normal(String text) {
        return new ArabicDiacritics(text).getOutput();
    }

    @Test
    public void removesHarakatTanweenShaddaSukunTatweelAndSuperscriptAlef() {
        assertEquals("بسم الله الرحمن الرحيم", normal("بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ"));
        assertEquals("ومن شر غاسق إذا وقب", normal("وَمِنْ شَرِّ غَاسِقٍ إِذَا وَقَبَ"));
        assertEquals("أحد هدى", normal("أَحَدٌ هُدًى"));
        assertEquals("الله", normal("اللـــه"));
    }

    @Test
    public void removesQuranicMarksAndKeepsLettersDigitsAndPunctuation() {
        // The mark between the words is removed, but the spaces on both sides stay, which leaves
        // two spaces. The trailing mark is removed too.
        assertEquals("ريب  فيه", normal("رَيْبَ ۛ فِيهِ\u06dd"));
        // A string made only of marks reduces to the empty string.
        assertEquals("", normal("\u0610\u0615\u061a\u06d6\u06da\u06e2\u06e9\u06ed\u0653\u0655\u065f"));
        // Hamza forms, alef wasla, Arabic-Indic digits, Arabic punctuation, Latin letters and
        // ASCII digits all pass through unchanged.
        String kept = "ءآأؤإئابةتثجحخدذرزسشصضطظعغفقكلمنهوىيٱ ١٢٣٠ ، ؛ ؟ abc 42";
        assertEquals(kept, normal(kept));
    }
}
