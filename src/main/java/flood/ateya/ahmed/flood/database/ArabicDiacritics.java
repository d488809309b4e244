package flood.ateya.ahmed.flood.database;

public class ArabicDiacritics {
    private String input;
    private final String output;

    public ArabicDiacritics(String input) {
        this.input = input;

        output = normalize();
    }

    private String normalize() {
        input = input.replaceAll("\u0610", ""); //ARABIC SIGN SALLALLAHOU ALAYHE WASSALLAM
        input = input.replaceAll("\u0611", ""); //ARABIC SIGN ALAYHE ASSALLAM
        input = input.replaceAll("\u0612", ""); //ARABIC SIGN RAHMATULLAH ALAYHE
        input = input.replaceAll("\u0613", ""); //ARABIC SIGN RADI ALLAHOU ANHU
        input = input.replaceAll("\u0614", ""); //ARABIC SIGN TAKHALLUS
        input = input.replaceAll("\u0615", ""); //ARABIC SMALL HIGH TAH
        input = input.replaceAll("\u0616" , ""); //ARABIC SMALL HIGH LIGATURE ALEF WITH LAM WITH YEH
        input = input.replaceAll("\u0617", ""); //ARABIC SMALL HIGH ZAIN
        input = input.replaceAll("\u0618", ""); //ARABIC SMALL FATHA
        input = input.replaceAll("\u0619", ""); //ARABIC SMALL DAMMA
        input = input.replaceAll("\u061a", ""); //ARABIC SMALL KASRA
        input = input.replaceAll("\u06d6", ""); //ARABIC SMALL HIGH LIGATURE SAD WITH LAM WITH ALEF MAKSURA
        input = input.replaceAll("\u06d7", ""); // ARABIC SMALL HIGH LIGATURE QAF WITH LAM WITH ALEF MAKSURA
        input = input.replaceAll("\u06d8", ""); // ARABIC SMALL HIGH MEEM INITIAL FORM
        input = input.replaceAll("\u06d9", ""); // ARABIC SMALL HIGH LAM ALEF
        input = input.replaceAll("\u06da", ""); // ARABIC SMALL HIGH JEEM
        input = input.replaceAll("\u06db", ""); // ARABIC SMALL HIGH THREE DOTS
        input = input.replaceAll("\u06dc", ""); // ARABIC SMALL HIGH SEEN
        input = input.replaceAll("\u06dd", ""); // ARABIC END OF AYAH
        input = input.replaceAll("\u06de", ""); // ARABIC START OF RUB EL HIZB
        input = input.replaceAll("\u06df", ""); // ARABIC SMALL HIGH ROUNDED ZERO
        input = input.replaceAll("\u06e0", ""); // ARABIC SMALL HIGH UPRIGHT RECTANGULAR ZERO
        input = input.replaceAll("\u06e1", ""); // ARABIC SMALL HIGH DOTLESS HEAD OF KHAH
        input = input.replaceAll("\u06e2", ""); // ARABIC SMALL HIGH MEEM ISOLATED FORM
        input = input.replaceAll("\u06e3", ""); // ARABIC SMALL LOW SEEN
        input = input.replaceAll("\u06e4", ""); // ARABIC SMALL HIGH MADDA
        input = input.replaceAll("\u06e5", ""); // ARABIC SMALL WAW
        input = input.replaceAll("\u06e6", ""); // ARABIC SMALL YEH
        input = input.replaceAll("\u06e7", ""); // ARABIC SMALL HIGH YEH
        input = input.replaceAll("\u06e8", ""); // ARABIC SMALL HIGH NOON
        input = input.replaceAll("\u06e9", ""); // ARABIC PLACE OF SAJDAH
        input = input.replaceAll("\u06ea", ""); // ARABIC EMPTY CENTRE LOW STOP
        input = input.replaceAll("\u06eb", ""); // ARABIC EMPTY CENTRE HIGH STOP
        input = input.replaceAll("\u06ec", ""); //ARABIC ROUNDED HIGH STOP WITH FILLED CENTRE
        input = input.replaceAll("\u06ed", ""); // ARABIC SMALL LOW MEEM

        input = input.replaceAll("\u0640", ""); // Tatwell
        input = input.replaceAll("\u064B", ""); // Fathatan
        input = input.replaceAll("\u064C", ""); // Dammatan
        input = input.replaceAll("\u064D", ""); // Kasratan
        input = input.replaceAll("\u064E", ""); // Fatha
        input = input.replaceAll("\u064F", ""); // Damma
        input = input.replaceAll("\u0650", ""); // Kasra
        input = input.replaceAll("\u0651", ""); // Shadda
        input = input.replaceAll("\u0652", ""); // Sukun
        input = input.replaceAll("\u0653", ""); // Maddah above
        input = input.replaceAll("\u0654", ""); // Hamza above
        input = input.replaceAll("\u0655", ""); // Hamza below
        input = input.replaceAll("\u0656", ""); // Subscript Alef
        input = input.replaceAll("\u0657", ""); // Inverted Damma
        input = input.replaceAll("\u0658", ""); // Mark Noon Ghunna
        input = input.replaceAll("\u0659", ""); // Zwarakay
        input = input.replaceAll("\u065A", ""); // Vowel Sign Small V Above
        input = input.replaceAll("\u065B", ""); // Vowel Sign Inverted Small V Above
        input = input.replaceAll("\u065C", ""); // Vowel Sign Dot Below
        input = input.replaceAll("\u065D", ""); // Reversed Damma
        input = input.replaceAll("\u065E", ""); // Fatha with Two Dots
        input = input.replaceAll("\u065F", ""); // Wavy Hamza Below

        input = input.replaceAll("\u0670", ""); // Small Alef

        return input;
    }

    public String getOutput() {
        return output;
    }
}
