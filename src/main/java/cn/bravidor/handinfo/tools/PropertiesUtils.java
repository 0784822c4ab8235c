/*
 * Loads a properties file from the app's assets into memory once in the constructor, then serves
 * lookups by key from that table. Each newInstance call reads the file again and replaces the
 * stored static instance.
 */
package cn.bravidor.handinfo.tools;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertiesUtils {


    private static PropertiesUtils instance;

    private Context context;
    private InputStream inputStream;

    private Properties properties;

    private PropertiesUtils(Context context, String propertiesPath) throws IOException {
        this.context = context;
        properties = new Properties();
        inputStream = context.getAssets().open(propertiesPath);
        try {
            // Closing in finally releases the asset stream even when load throws; the loaded table
            // stays in memory for getProperty.
            properties.load(inputStream);
        } finally {
            inputStream.close();
        }
    }

    public static PropertiesUtils newInstance(Context context, String propertiesPath) throws IOException {
        PropertiesUtils.instance = new PropertiesUtils(context, propertiesPath);
        return instance;
    }

    public String getProperty(String key) throws IOException {
        String value = properties.getProperty(key);
        inputStream.close();
        return value;
    }
}
