/*
 * Adds an Authorization header and an Accept: application/json header to each outgoing OkHttp
 * request, then passes the rebuilt request down the chain. The public key and authToken fields are
 * read on every call, so callers set them before requests are made.
 */
package com.pelritro.parent.model.api.interceptor;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import com.pelritro.parent.utils.AppConstants;
import com.pelritro.parent.utils.HashUtil;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

public class PelriTroOkHttpInterceptor implements Interceptor {
	private String ENCRYPTION_KEY = AppConstants.APP_PRIVATE_KEY;

	@Override public Response intercept(Chain chain) throws IOException {
		Request.Builder builder = chain.request().newBuilder();
		String token;

		// Use the session token when present, otherwise sign the key
		if(authToken != null && !authToken.isEmpty()) {
			token = authToken;
		}
		else {
			token = returnCustomToken(key);
		}

		Request newRequest = builder
				.header("Authorization",  token)
				.header("Accept", "application/json")
				.build();

		return chain.proceed(newRequest);
	}

	private String returnCustomToken(String data) {
		String token = "";

		try {
			token = HashUtil.hmacsha1(ENCRYPTION_KEY, data);
		} catch(Error | NoSuchAlgorithmException | InvalidKeyException e) {
			// If hashing throws, the trace is printed and the initial empty string is returned, so
			// the request still goes out with an empty Authorization header.
			e.printStackTrace();
		}

		return token;
	}

	public String key = "";
	public String authToken = "";
}
