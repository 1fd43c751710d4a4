/*
 * Opens HTTP(S) requests and hands back the raw response body as an InputStream, which the caller
 * must read and close. The body is unwrapped from gzip only when the server reports it. Those
 * streams feed either readStringFromStream, which joins the text into one string and closes it, or
 * downloadImage, which keeps a GET body as a private app file and reuses that file on later calls
 * instead of fetching again.
 */
package com.seldedor.onehundredfilters;

import android.content.Context;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.client.ClientProtocolException;

public class CommUtils {
	
	public static InputStream doGet(Context ctx, String url) throws ClientProtocolException, IOException {

		InputStream is = null;

		// Only a lowercase "https:" prefix takes the TLS branch, which also sends Cache-Control:
		// no-cache; any other URL is opened as plain HTTP without it.
		if(url.startsWith("https:")) {
			URL ServerAddress = new URL(url);

			HttpsURLConnection httpConnection = (HttpsURLConnection) ServerAddress
					.openConnection();

			httpConnection.addRequestProperty("Accept-Encoding", "gzip");
			httpConnection.addRequestProperty("Cache-Control", "no-cache");
			httpConnection.setRequestMethod("GET");
			// The 10 s limit applies to each blocking read, not to the whole transfer.
			httpConnection.setReadTimeout(10000);

			httpConnection.connect();
			int rc = httpConnection.getResponseCode();
			// Only 404 is turned into an exception here; every other status code goes on to
			// reading the body.
			if (rc == HttpURLConnection.HTTP_NOT_FOUND)
				throw new IOException("HTTP response code: " + rc);
			
			String val = httpConnection.getHeaderField("Content-Encoding");
			// The body is gunzipped only when the header is exactly "gzip"; any other encoding is
			// returned as sent.
			if (val != null && val.equals("gzip")) {
				is = new GZIPInputStream(httpConnection.getInputStream());
			} else {
				is = httpConnection.getInputStream();
			}
		} else {
			URL ServerAddress = new URL(url);

			HttpURLConnection httpConnection = (HttpURLConnection) ServerAddress
					.openConnection();

			httpConnection.addRequestProperty("Accept-Encoding", "gzip");
			httpConnection.setRequestMethod("GET");
			httpConnection.setReadTimeout(10000);

			httpConnection.connect();
			int rc = httpConnection.getResponseCode();
			if (rc == HttpURLConnection.HTTP_NOT_FOUND)
				throw new IOException("HTTP response code: " + rc);

			String val = httpConnection.getHeaderField("Content-Encoding");
			if (val != null && val.equals("gzip")) {
				is = new GZIPInputStream(httpConnection.getInputStream());
			} else {
				is = httpConnection.getInputStream();
			}
		}

		return is;
	}

	/**
	 * The URL must be HTTPS, since the connection is cast to HttpsURLConnection, and any status
	 * but 200 raises an IOException.
	 */
	public static InputStream doDelete(String url) throws ClientProtocolException, IOException {		
		
		InputStream is = null;

		URL ServerAddress = new URL(url);

		HttpsURLConnection httpConnection = (HttpsURLConnection) ServerAddress
				.openConnection();

		httpConnection.addRequestProperty("Accept-Encoding", "gzip");
		httpConnection.setRequestMethod("DELETE");
		httpConnection.setReadTimeout(10000);

		httpConnection.connect();
		int rc = httpConnection.getResponseCode();
		if (rc != HttpURLConnection.HTTP_OK) {
			throw new IOException("HTTP response code: " + rc);
		}

		String val = httpConnection.getHeaderField("Content-Encoding");
		if (val != null && val.equals("gzip")) {
			is = new GZIPInputStream(httpConnection.getInputStream());
		} else {
			is = httpConnection.getInputStream();
		}

		return is;
	}
	
	public static String downloadImage(Context ctx, String url) throws IOException {
		// The cache key is the text after the last slash, e.g. "img/cat.png" gives "cat.png"; with
		// no slash, -1 + 1 = 0 keeps the whole URL, and two URLs ending in the same name share one
		// file.
		String fileName = url.substring(url.lastIndexOf('/')+1);
		
		try {
			// If the file opens, it is already cached and nothing is fetched; only
			// FileNotFoundException leads to the download.
			ctx.openFileInput(fileName).close();
		} catch(FileNotFoundException e) {
			InputStream is = doGet(ctx, url);
			BufferedInputStream in = null;
			FileOutputStream fout = null;
			try
			{
			    in = new BufferedInputStream(is);
			    fout = ctx.openFileOutput(fileName,  Context.MODE_PRIVATE);

			    final byte[] data = new byte[1024];
			    int count;
			    // Copies in 1 KB chunks until read returns -1 at end of stream.
			    while ((count = in.read(data, 0, 1024)) != -1)
			    {
			        fout.write(data, 0, count);
			    }
			}
			catch (IOException x)
			{
			    // A broken download leaves no partial file to be taken for the cached image.
			    ctx.deleteFile(fileName);
			    throw x;
			}
			finally
			{
			    // Closing the buffered wrapper also closes the network stream returned by doGet.
			    if (in != null)
			    {
			        in.close();
			    }
			    if (fout != null)
			    {
			        fout.close();
			    }
			}
		}
		
		return fileName;
	}
	
	/**
	 * Returns null for null input; on a read error it prints the trace and returns whatever was
	 * read before it.
	 */
	public static String readStringFromStream(InputStream is) {
		if(is==null)
			return null;
		
		// Decodes with the platform default charset.
		BufferedReader br = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line;
		try {
			while ((line = br.readLine()) != null) {
				// readLine drops line terminators and none are put back, so "a\nb" comes out as
				// "ab".
				sb.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				br.close();
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}
	
	public static InputStream doPost(String url, String params) throws IOException {
		InputStream is = null;
		
		Log.i("A", "url "+url);
		Log.i("A", params);
		// Construct connection
		URL u = new URL(url);
		// The cast means only HTTPS URLs work here.
		HttpsURLConnection c = (HttpsURLConnection) u.openConnection();
		c.setRequestMethod("POST");

		c.setReadTimeout(10000);
		c.setDoInput(true);
		c.setDoOutput(true);

		OutputStream os = c.getOutputStream();
		// params is sent as given, with no encoding or Content-Type header added here.
		os.write(params.getBytes());
		os.flush();
		os.close();

		// A non-200 reply yields null rather than an exception, so callers must check for null.
		if (c.getResponseCode() != HttpsURLConnection.HTTP_OK) {
			c.disconnect();
		} else {
			// Pick up the response body from the input stream.
			is = c.getInputStream();
		}
		
		return is;
	}


}
