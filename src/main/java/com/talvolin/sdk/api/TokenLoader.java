/*
 * The constructor opens the resource and parses it at once, so a TokenLoader either holds a token
 * or is empty as soon as it exists. parseToken reads the whole stream, passes it through
 * ByteDecoder and keeps the result only if it is non-empty. getToken runs TokenDecoder on the
 * stored bytes on every call and returns null when nothing was stored.
 */
package com.talvolin.sdk.api;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

// Loads and decodes the token bundled as the "assets/util" resource.
class TokenLoader
{
	private static boolean debug = false;
	
	private com.ircore.util.token.TokenDecoder decoder = null;
	private byte[] token = null;
	
	public TokenLoader()
	{
		decoder = new com.ircore.util.token.TokenDecoder();

		
		InputStream is = openResource();
		if(is != null)
			parseToken(is);
		else
		{
			if(debug)
				Log.d("Initializer", "Problem with resources to initialize additional functionalities (e.g. learning) of IR blaster.");
		}
	}
	
	private void parseToken(InputStream stream)
	{
		if(debug)
			Log.d("Initializer", "parseToken start");

		byte[] encTokens = null;
		
		try
		{
			// The buffer is sized by available(), and a single read call fills it before
			// ByteDecoder runs.
			encTokens = new byte[stream.available()];
			stream.read(encTokens);
			stream.close();
			encTokens = com.ircore.util.codec.ByteDecoder.decode(encTokens);
		}
		catch(IOException e)
		{
			e.printStackTrace();
			if(debug == true)
				Log.d("Initializer", "parseToken fail");
		}
		
		// Only a non-empty array is stored; otherwise token stays null and getToken returns null.
		if(encTokens != null && encTokens.length > 0)
		{
			token = encTokens;
		}
		else
		{
			if(debug)
				Log.w("Initializer", "Token of additional functionalities had initialization problem.");
		}
		
		if(debug)
			Log.d("Initializer", "parseToken OK");
	}

	public String getToken()
	{
		String devToken = null;
		
		if(token != null)
		{
			devToken = decoder.decode(token);
		}
		
		return devToken;
	}

	protected InputStream openResource()
	{
		// Uses the thread's context class loader, falling back to the loader of Class when there
		// is none.
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		
		if(loader == null)
			loader = Class.class.getClassLoader();
		
		return loader.getResourceAsStream("assets/util");
	}
}
