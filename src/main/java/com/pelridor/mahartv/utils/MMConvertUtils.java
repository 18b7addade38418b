/*
 * Chooses between Burmese and English text from the saved language setting and converts digits
 * between ASCII and Myanmar numerals. Burmese text is expected in Unicode and is converted to
 * Zawgyi by Rabbit when MDetect reports a device without Unicode rendering. The digit helpers each
 * build the same ten-entry map and walk it, and each digit matches exactly one entry, so their
 * output does not depend on the map's iteration order.
 */
package com.pelridor.mahartv.utils;

import android.content.Context;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.data.local.PreferencesHelper;

import java.util.HashMap;
import java.util.Map;

import me.myatminsoe.mdetect.MDetect;
import me.myatminsoe.mdetect.Rabbit;

public class MMConvertUtils {

    PreferencesHelper helper;
    Context mContext;
    public MMConvertUtils(Context context){
        mContext = context;
        helper = new PreferencesHelper(mContext);
    }

    /**
     * Returns mm when the user chose Burmese, otherwise eng; getConvertMessageWithEng below makes
     * the same choice.
     */
    public String convertLanguage(String mm,String eng){
        if (helper.isMMLanguage()){
            // Zawgyi devices get the text converted from Unicode
            if (MDetect.INSTANCE.isUnicode()){
                return mm;
            } else{
                return Rabbit.uni2zg(mm);
            }
        }
        return eng;
    }

    /**
     * Replaces day or days with the Burmese day word from resources, then each ASCII digit with
     * its Myanmar digit, leaving other text as it is; for example 12 days becomes ၁၂, a space and
     * that word.
     */
    public String convertMM(Context context,String numberEn) {

        Map<String, String> numbersMap = new HashMap<>();
        numbersMap.put("0", "၀");
        numbersMap.put("1", "၁");
        numbersMap.put("2", "၂");
        numbersMap.put("3", "၃");
        numbersMap.put("4", "၄");
        numbersMap.put("5", "၅");
        numbersMap.put("6", "၆");
        numbersMap.put("7", "၇");
        numbersMap.put("8", "၈");
        numbersMap.put("9", "၉");

        // The alternation tries days before day, so no trailing s is left behind.
        String temp = numberEn.replaceAll("days|day", context.getResources().getString(R.string.date_str_mm));
        for (Map.Entry<String, String> entry : numbersMap.entrySet()) {
            String myanmarNumber = entry.getValue();
            temp = temp.replaceAll(entry.getKey(), myanmarNumber);
        }
        return temp;

    }

    /**
     * Drops every character that is not an ASCII digit before mapping, so Ep 12 becomes ၁၂ and
     * text with no digits becomes empty.
     */
    public String convertNumberEnToMm(String numberEn) {

        Map<String, String> numbersMap = new HashMap<>();
        numbersMap.put("0", "၀");
        numbersMap.put("1", "၁");
        numbersMap.put("2", "၂");
        numbersMap.put("3", "၃");
        numbersMap.put("4", "၄");
        numbersMap.put("5", "၅");
        numbersMap.put("6", "၆");
        numbersMap.put("7", "၇");
        numbersMap.put("8", "၈");
        numbersMap.put("9", "၉");

        String temp = numberEn.replaceAll("[^0-9]", "");
        for (Map.Entry<String, String> entry : numbersMap.entrySet()) {
            String myanmarNumber = entry.getValue();
            temp = temp.replaceAll(entry.getKey(), myanmarNumber);
        }
        return temp;

    }

    /**
     * Keeps letters and maps ASCII digits to Myanmar digits but drops everything else, such as
     * spaces and punctuation, so A 12 becomes A၁၂.
     */
    public String convertNumberEnToMmAll(String numberEn) {
        Map<Character, String> numbersMap = new HashMap<>();
        numbersMap.put('0', "၀");
        numbersMap.put('1', "၁");
        numbersMap.put('2', "၂");
        numbersMap.put('3', "၃");
        numbersMap.put('4', "၄");
        numbersMap.put('5', "၅");
        numbersMap.put('6', "၆");
        numbersMap.put('7', "၇");
        numbersMap.put('8', "၈");
        numbersMap.put('9', "၉");

        StringBuilder sb = new StringBuilder();
        numberEn.toCharArray();
        int index = -1;
        for (Character c : numberEn.toCharArray()) {

            index++;
            boolean isInteger = true;
            // A digit matches its one entry; a letter fails the first entry, is appended once, and
            // isInteger stops it being appended again for the other nine.
            for (Map.Entry<Character, String> entry : numbersMap.entrySet()) {
                if (c == entry.getKey()) {
                    String myanmarNumber = entry.getValue();
                    charRemoveAt(numberEn, index);
                    sb.append(myanmarNumber);
                } else if (Character.isLetter(c) && isInteger) {
                    isInteger = false;
                    sb.append(c);
                }
            }

        }
        return sb.toString();
    }

    /**
     * Returns str without the character at p; p must lie within the string or substring throws.
     */
    private static String charRemoveAt(String str, int p) {
        return str.substring(0, p) + str.substring(p + 1);
    }

    /**
     * Keeps only Myanmar digits and maps them to ASCII, so ၁၂ followed by other text becomes 12;
     * when nothing matches, the input comes back unchanged, so abc stays abc.
     */
    public String convertNumberMmToEn(String numberMm) {

        Map<String, Character> numbersMap = new HashMap<>();
        numbersMap.put("၀", '0');
        numbersMap.put("၁", '1');
        numbersMap.put("၂", '2');
        numbersMap.put("၃", '3');
        numbersMap.put("၄", '4');
        numbersMap.put("၅", '5');
        numbersMap.put("၆", '6');
        numbersMap.put("၇", '7');
        numbersMap.put("၈", '8');
        numbersMap.put("၉", '9');

        StringBuilder sb = new StringBuilder();
        for (Character c : numberMm.toCharArray()) {
            for (Map.Entry<String, Character> entry : numbersMap.entrySet()) {
                if (entry.getKey().equals(c.toString())) {
                    sb.append(entry.getValue().toString());
                }
            }

        }
        if (sb.toString().equals("")) {
            sb.append(numberMm);
        }
        return sb.toString();
    }

    public String getConvertMessageWithEng(String mmText, String engText) {
        if (helper.isMMLanguage()) {
            if (MDetect.INSTANCE.isUnicode()) {
                return mmText;
            } else {
                return Rabbit.uni2zg(mmText);
            }
        } else {
            return engText;
        }
    }

}
