/*
 * Reads the server's host and ports from Java system properties on every call, so a property set
 * at run time takes effect on the next call. rewrite puts these values into image and HTTP URLs.
 */
package com.brarovia.smokefire.util;

/**
 * Where the server is: a setting, not the addresses written in the code. The system properties
 * smokefire.host (default 127.0.0.1, this machine), smokefire.port (the socket, default 9528)
 * and smokefire.httpPort (images and HTTP, default 8080).
 */
public final class ServerConfig {

	private ServerConfig() {
	}

	public static String host() {
		return System.getProperty("smokefire.host", "127.0.0.1");
	}

	public static int socketPort() {
		// Integer.getInteger also falls back to the default when the property is set but is not a
		// number.
		return Integer.getInteger("smokefire.port", 9528);
	}

	public static int httpPort() {
		return Integer.getInteger("smokefire.httpPort", 8080);
	}

	/**
	 * The URL with the code's fixed server address (http://203.0.113.x[:port]) replaced by the
	 * configured host and HTTP port; other URLs unchanged.
	 */
	public static String rewrite(String url) {
		if (url == null) {
			return null;
		}
		// Only a match at the start of the URL is replaced. The configured port is always added,
		// even when the URL had none.
		return url.replaceFirst("^http://203\\.0\\.113\\.\\d+(:\\d+)?",
				"http://" + host() + ":" + httpPort());
	}
}
