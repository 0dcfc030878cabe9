/*
 * Loads two decrypted author-to-intro tables from bundled resources and answers lookups from the
 * table that matches the default locale. The constructor builds the cipher first and then decodes
 * each resource through it, so both tables are filled before the instance is returned. getInstance
 * hands out one lazily created instance. getIntroByName picks a table through
 * PoemConfig.variantFor on every call.
 */
package app.assets;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;

public class AuthorRepository {
    public HashMap<String, String> traditionalAuthors = new HashMap<>();
    public HashMap<String, String> simplifiedAuthors = new HashMap<>();
    public Cipher cipher;
    public static AuthorRepository instance;


    public AuthorRepository() {
        try {
            // This must run before the two loadAuthors calls, because they read the cipher field.
            // If creation throws, the trace is printed and construction goes on.
            cipher = CipherFactory.createCipher();
        } catch (Exception e) {
            e.printStackTrace();
        }

        traditionalAuthors = loadAuthors("authors_tw.txt");
        simplifiedAuthors = loadAuthors("authors.txt");
    }

    /**
     * Synchronized so that two first callers cannot each build a repository and decode both files
     * twice.
     */
    public static synchronized AuthorRepository getInstance() {
        if (instance == null) {
            instance = new AuthorRepository();
        }
        return instance;
    }

    /**
     * The intro of that author in the script the app is showing, or null if there is none.
     */
    public String getIntroByName(String name) {
        // The locale is read on each call, so a locale change switches tables without reloading. A
        // name missing from the chosen table gives null even when the other table has it.
        return (PoemConfig.variantFor(Locale.getDefault()) == 1 ? traditionalAuthors : simplifiedAuthors).get(name);
    }

    public final HashMap<String, String> loadAuthors(String fileName) {
        HashMap<String, String> map = new HashMap<String, String>();
        BufferedReader reader = null;
        try {
            ClassLoader cl = getClass().getClassLoader();
            CipherInputStream cis = new CipherInputStream(cl.getResourceAsStream("com/example/data/" + fileName), cipher);
            reader = new BufferedReader(new InputStreamReader(cis, "utf-8"));
            String data;

            while ((data = reader.readLine()) != null) {
                // key and value are separated by a full-width colon
                String itemArray[] = data.split("：", 2);
                map.put(itemArray[0], itemArray[1]);
            }
        } catch (UnsupportedEncodingException uae) {
            uae.printStackTrace();
        } catch (IOException ioe) {
            // On a read failure, the map keeps the lines already parsed and is returned partly
            // filled.
            ioe.printStackTrace();
        } finally {
            if (null != reader) {
                try {
                    // Closing the outer reader also closes the InputStreamReader and
                    // CipherInputStream beneath it.
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return map;
    }


}
