/*
 * Reads a whole input stream into one string and returns null for a null stream. readLine strips
 * line endings, so lines are joined with no separator, and on IOException the text read so far is
 * returned.
 */
package com.seldedor.onehundredfilters;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StreamUtils {
	    // convert InputStream to String
		public static String readStream(InputStream is) {
			if (is == null)
				return null;
		    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		    StringBuilder sb = new StringBuilder();
		    String line = null;
		    try {
		        while ((line = reader.readLine()) != null) {
		            sb.append(line);
		        }
		        reader.close();
				is.close();
		    } catch (IOException e) {
		        e.printStackTrace();
		    } 
		    return sb.toString();
		}
}
