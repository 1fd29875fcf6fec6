/*
 * Loads a binary language pack and keeps the string keys plus the translations of one chosen
 * language. create opens the file, and deserializeLanguagePack reads the key table, then for each
 * language a name, one translation per key and a list of font names. Only the chosen language's
 * strings are kept; the others are skipped by length. Translations are turned into glyph indices
 * through Application.defaultFont, so that font must be loaded first, and the results are ready
 * for CustomFont drawing. The static read buffers are shared by every call.
 */
package calsalio.core;

import calsalio.system.FileManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class LanguagePack {

    /**
     * The largest string, in characters, that the shared buffers hold; a longer length makes
     * reading throw, and create turns that into a null result.
     */
    private static final int MAX_STRING_LETTERS = 1024;
    /**
     * Set by create only after a pack loads without error.
     */
    public static int currentLanguageID = -1;
    private static char[] charBuffer = new char[MAX_STRING_LETTERS];
    private static byte[] byteBuffer = new byte[MAX_STRING_LETTERS];
    private static byte[] byteBuffer2 = new byte[2 * MAX_STRING_LETTERS];
    private String[] languageNames;
    private int numLanguages;
    private int numStringID;
    private Vector stringHashIDs;
    private Vector stringTranslations;
    private Vector stringTranslationsFonts;
    private int[] stringIDs = null;
    private int[] fontIDs = null;
    
    public int getNumLanguages() {
        return numLanguages;
    }
    
    /**
     * Returns the pack, or null on any failure. A missing file also gives null, because the first
     * read from the wrapped null stream throws. The stream is closed on both paths.
     */
    public static LanguagePack create(String langPackFilename, int selectedLanguage) {
        LanguagePack lp = new LanguagePack();
        InputStream is = null;
        try {
        	is = FileManager.OpenFile(langPackFilename);
            DataInputStream dis = new DataInputStream(is);
            lp.deserializeLanguagePack(dis, selectedLanguage);
            dis.close();
            currentLanguageID = selectedLanguage;
        } catch (Exception e) {
            Log.DEBUG_LOG(Log.LOG_INFOS, "Error when loading lang pack!");
            e.printStackTrace();
            lp = null;
            try { if (is != null) is.close(); } catch (IOException ioe) { }
        }
        return lp;
    }

    /**
     * Looks up the key linearly and returns the translation at the same index from the language
     * picked in create; the lookup does not use languageID. An unknown key, or a pack with no kept
     * translations, gives NO_STRING_FOUND.
     */
    public String getTranslatedString(int languageID, String stringID) {
        if (languageID >= numLanguages) {
            languageID = 0;
        }
        int i = 0;
        String s;
        try {
            for (i = 0; i < stringHashIDs.size(); i++) {
                String s1 = (String) stringHashIDs.elementAt(i);
                if (s1.compareTo(stringID) == 0) {
                    return (String) stringTranslations.elementAt(i);
                }
            }

            return "NO_STRING_FOUND";
        } catch (Exception e) {
            Log.DEBUG_LOG(Log.LOG_INFOS,
                    "Exception when taking string: " + languageID + "," + stringID + "," + i);
            s = "NO_STRING_FOUND";
        }
        return s;
    }

    /**
     * Reads an int key count, then for each key an int id, a byte string and an int font id. Next
     * come an int language count and, for each language, a name of two bytes per character, one
     * string of shorts per key, and an int font count followed by byte-string font names. Every
     * string starts with an int length.
     */
    private void deserializeLanguagePack(DataInputStream dis, int selectedLanguage) throws IOException {
        numStringID = dis.readInt();
        Log.DEBUG_LOG(Log.LOG_GAME_DATA, "Number of stringIDs = " + numStringID);
        stringIDs = new int[numStringID];
        stringHashIDs = new Vector();
        fontIDs = new int[numStringID];
        int i;
        for (i = 0; i < numStringID; i++) {
            stringIDs[i] = dis.readInt();
            stringHashIDs.addElement(deSerializeString(dis));
            fontIDs[i] = dis.readInt();
            Log.DEBUG_LOG(Log.LOG_GAME_DATA, "(StringID, FontID) = " + stringIDs[i] + "," + fontIDs[i]);
        }
        numLanguages = dis.readInt();
        Log.DEBUG_LOG(Log.LOG_INFOS, "Number of languages = " + numLanguages);

        languageNames = new String[numLanguages];
        stringTranslations = null;
        stringTranslationsFonts = null;

        for (i = 0; i < numLanguages; i++) {
            String languageName = deSerializeString2(dis);
            Log.DEBUG_LOG(Log.LOG_INFOS, "Language: " + languageName);
            languageNames[i] = languageName;
            // The vectors are created only for the selected language; if it is outside 0 to
            // numLanguages-1, they stay null.
            if (selectedLanguage == i) {
                stringTranslations = new Vector();
            }
            for (int k = 0; k < numStringID; k++) {
                Log.DEBUG_LOG(Log.LOG_GAME_DATA, "Decoding string: " + (String) stringHashIDs.elementAt(k));
                if (selectedLanguage == i) {
                    String stringTranslation = deSerializeAndDecodeString(dis);
                    Log.DEBUG_LOG(Log.LOG_GAME_DATA, "String translation: " + stringTranslation + "  [langID,index]=" + i + "," + k);
                    stringTranslations.addElement(stringTranslation);
                } else {
                    // Other languages' strings are skipped by their length, so the stream stays
                    // aligned for the next record.
                    skipShortsString(dis);
                }

            }
            int numFonts = dis.readInt();
            if (selectedLanguage == i) {
                stringTranslationsFonts = new Vector();
            }
            Log.DEBUG_LOG(Log.LOG_INFOS, "Num fonts for language: " + numFonts);
            for (int j = 0; j < numFonts; j++) {
                if (selectedLanguage == i) {
                    String fontName = deSerializeString(dis);
                    Log.DEBUG_LOG(Log.LOG_INFOS, "Font name: " + j + "," + fontName);
                    stringTranslationsFonts.addElement(fontName);
                } else {
                    skipString(dis);
                }
            }
        }
    }

    public static String deSerializeString(DataInputStream dis) throws IOException {
        int nameStringLength = dis.readInt();
        dis.readFully(byteBuffer, 0, nameStringLength);
        return new String(byteBuffer, 0, nameStringLength);
    }
    
    public static String deSerializeString2(DataInputStream dis) throws IOException {
        // Reads length two-byte units and keeps the second byte of each, so only characters below
        // 256 survive.
        int nameStringLength = dis.readInt();
        dis.readFully(byteBuffer2, 0, nameStringLength * 2);
        // keep only the low byte of each two-byte character
        for (int i = 0; i < nameStringLength; i++) {
            byteBuffer[i] = byteBuffer2[i * 2 + 1];
        }

        return new String(byteBuffer, 0, nameStringLength);
    }

    public static String deSerializeAndDecodeString(DataInputStream dis) throws IOException {
        int nameStringLength = dis.readInt();
        for (int i = 0; i < nameStringLength; i++) {
            short charUnicode = dis.readShort();
            // Each 16-bit code becomes a glyph index in the default font; a character the font
            // lacks becomes 0xFFFF.
            charBuffer[i] = Application.defaultFont.getDecodedCharIndex(charUnicode);
        }
        return new String(charBuffer, 0, nameStringLength);
    }

    public static void skipString(DataInputStream dis) throws IOException {
        int nameStringLength = dis.readInt();
        // This length is in bytes; in skipShortsString it counts two-byte units.
        dis.skipBytes(nameStringLength);
    }

    public static void skipShortsString(DataInputStream dis) throws IOException {
        int nameStringLength = dis.readInt();
        dis.skipBytes(nameStringLength * 2);
    }
}
