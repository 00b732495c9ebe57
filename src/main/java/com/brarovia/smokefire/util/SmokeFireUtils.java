/*
 * Builds this client's requests and reads its replies over a JSON protocol. Each send* method
 * fills a flat map with a TAP code, usually adds the static account id and token from
 * SmokeFireApplication, turns the map into JSON with mapToJsonString, and appends it to the
 * application's cached list. The parse* and get* methods read the replies, most of them only after
 * getState returns "1". Other static helpers format dates and elapsed times, map bracketed emoji
 * tokens to drawables and back, hash, sign and RC4-transform bytes, shrink and upload images, and
 * draw QR bitmaps. Chat parsing writes the latest message id to info.txt on external storage, and
 * readInfoTxt reads it back.
 */
package com.brarovia.smokefire.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.ImageSpan;
import android.util.Base64;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Binarizer;
import com.google.zxing.EncodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.constant.Constants;
import com.brarovia.smokefire.error.DataException;
import com.brarovia.smokefire.model.BannerGroup;
import com.brarovia.smokefire.model.BarInfo;
import com.brarovia.smokefire.model.BaseInfo;
import com.brarovia.smokefire.model.ChatMessage;
import com.brarovia.smokefire.model.ContactBean;
import com.brarovia.smokefire.model.CredentialBean;
import com.brarovia.smokefire.model.DetailBean;
import com.brarovia.smokefire.model.DetailBean2;
import com.brarovia.smokefire.model.ExtendedInfo;
import com.brarovia.smokefire.model.ExtraBean;
import com.brarovia.smokefire.model.ItemListBean;
import com.brarovia.smokefire.model.KeyValueBean;
import com.brarovia.smokefire.model.KeyedBean;
import com.brarovia.smokefire.model.LabelBean;
import com.brarovia.smokefire.model.LoginResult;
import com.brarovia.smokefire.model.MetricBean;
import com.brarovia.smokefire.model.OrderBean;
import com.brarovia.smokefire.model.PartyInfo;
import com.brarovia.smokefire.model.PartyLeaveWordBean;
import com.brarovia.smokefire.model.PersonBean;
import com.brarovia.smokefire.model.ProductBean;
import com.brarovia.smokefire.model.ProfileBean2;
import com.brarovia.smokefire.model.RecordBean;
import com.brarovia.smokefire.model.SimpleBean;
import com.brarovia.smokefire.model.StatBean;
import com.brarovia.smokefire.model.SummaryBean;
import com.brarovia.smokefire.model.TitleBean;
import com.brarovia.smokefire.sortlistview.CharacterParser;
import com.brarovia.smokefire.storage.RemarkDao;
import com.brarovia.smokefire.storage.SettingsStore;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances wrap one Binarizer given to the constructor and cache its black matrix. The static
 * members share state only through SmokeFireApplication's static userAccount and loginToken, the
 * SettingsStore, UiUtils.chatMessageCount and the info.txt file.
 */
public class SmokeFireUtils {
	/**
	 * Null until the first successful getBitMatrix call, then returned unchanged by every later
	 * call.
	 */
	private BitMatrix blackMatrix;
	/**
	 * Never null, because the constructor rejects a null source. getWidth, getHeight, getRow and
	 * getBitMatrix all delegate to it.
	 */
	private final Binarizer binarizer;
	
	/**
	 * Hashes the whole array with MD5 and renders the 16-byte digest as 32 lowercase hex
	 * characters. Any exception, including one from a null array, is caught, and null is returned.
	 */
	public static String encodeMD5(byte[] b) {
		String signMD5 = null;
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f' };
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(b);
			byte[] bytes = md.digest();
			int len = bytes.length;
			char[] buf = new char[len * 2];
			for (int i = 0, j = 0; i < len; i++) {
				byte byte0 = bytes[i];
				// byte0 is sign-extended when promoted to int, so the shifted value is masked to
				// keep only the high nibble. For example, 0xAB (-85) becomes 0xFFFFFFAB, shifts to
				// 0x0FFFFFFA and masks to 0xA, giving 'a'. The next line takes 0xB and gives 'b'.
				buf[j++] = hexDigits[byte0 >>> 4 & 0x0f];
				buf[j++] = hexDigits[byte0 & 15];
			}
			signMD5 = new String(buf);
		} catch (Exception e) {
		}
		return signMD5;

	}

	/**
	 * Builds a new map from each emoji drawable id to its bracketed token on every call. It is the
	 * exact inverse of getEmojiTextMap, so an entry added here must be added there with the same
	 * token. Tokens must contain no ']' so that the pattern in buildEmojiSpannable matches them
	 * whole. In some tokens a space follows the "/" or "|", and that space is part of the key.
	 */
	public static HashMap getEmojiIdMap() {
		HashMap emojiIdMap = new HashMap();
		emojiIdMap.put(Integer.valueOf(R.drawable.f_static_000),
				"[/\u5fae\u7b11]");
		emojiIdMap.put(Integer.valueOf(R.drawable.f_static_001),
				"[/\u5475\u5475]");
		emojiIdMap.put(Integer.valueOf(R.drawable.f_static_002),
				"[/\u4eb2\u4eb2]");
		emojiIdMap.put(Integer.valueOf(R.drawable.f_static_003),
				"[/\u54c8\u54c8]");
		emojiIdMap.put(Integer.valueOf(R.drawable.f_static_004),
				"[/\u7b11\u62bd]");
		emojiIdMap.put(Integer.valueOf(R.drawable.f_static_005),
				"[/\u5446\u840c]");
		emojiIdMap.put(Integer.valueOf(R.drawable.f_static_006),
				"[/\u5bb3\u7f9e]");
		emojiIdMap.put(Integer.valueOf(R.drawable.f_static_007),
				"[/\u53ef\u7231]");
		emojiIdMap.put(Integer.valueOf(R.drawable.f_static_008),
				"[/\u9119\u89c6]");
		emojiIdMap.put(Integer.valueOf(R.drawable.f_static_009),
				"[/\u6d41\u6c57]");
		emojiIdMap.put(Integer.valueOf(R.drawable.f_static_010),
				"[/\u53d1\u6012]");
		emojiIdMap.put(Integer.valueOf(R.drawable.f_static_011),
				"[/\u53d1\u5446]");
		emojiIdMap.put(Integer.valueOf(R.drawable.f_static_012),
				"[/ \u9177]");
		emojiIdMap.put(Integer.valueOf(R.drawable.f_static_013),
				"[\u65e0\u540d\u706b]");
		emojiIdMap.put(Integer.valueOf(R.drawable.f_static_014),
				"[/ \u54c7]");
		emojiIdMap.put(Integer.valueOf(R.drawable.f_static_015),
				"[/\u9707\u60ca]");
		emojiIdMap.put(Integer.valueOf(R.drawable.f_static_016),
				"[/ \u8272]");
		emojiIdMap.put(Integer.valueOf(R.drawable.f_static_017),
				"[\u95ea\u778e\u773c]");
		emojiIdMap.put(Integer.valueOf(R.drawable.f_static_018),
				"[/\u5927\u54ed]");
		emojiIdMap.put(Integer.valueOf(R.drawable.f_static_019),
				"[/\u62a0\u9f3b]");
		emojiIdMap.put(Integer.valueOf(R.drawable.f_static_020),
				"[/\u59d4\u5c48]");
		emojiIdMap.put(Integer.valueOf(R.drawable.f_static_021),
				"[/ \u6655]");
		emojiIdMap.put(Integer.valueOf(R.drawable.f_static_022),
				"[/\u7728\u773c]");
		emojiIdMap.put(Integer.valueOf(R.drawable.f_static_023),
				"[/ \u5410]");
		emojiIdMap.put(Integer.valueOf(R.drawable.f_static_024),
				"[/ \u5f3a]");
		emojiIdMap.put(Integer.valueOf(R.drawable.f_static_025),
				"[/ \u5f31]");
		emojiIdMap.put(Integer.valueOf(R.drawable.f_static_026),
				"[|\u5fae\u7b11]");
		emojiIdMap.put(Integer.valueOf(R.drawable.f_static_027),
				"[|\u5475\u5475]");
		emojiIdMap.put(Integer.valueOf(R.drawable.f_static_028),
				"[|\u4eb2\u4eb2]");
		emojiIdMap.put(Integer.valueOf(R.drawable.f_static_029),
				"[|\u54c8\u54c8]");
		emojiIdMap.put(Integer.valueOf(R.drawable.f_static_030),
				"[|\u7b11\u62bd]");
		emojiIdMap.put(Integer.valueOf(R.drawable.f_static_031),
				"[|\u5446\u840c]");
		emojiIdMap.put(Integer.valueOf(R.drawable.f_static_032),
				"[|\u5bb3\u7f9e]");
		emojiIdMap.put(Integer.valueOf(R.drawable.f_static_033),
				"[|\u53ef\u7231]");
		emojiIdMap.put(Integer.valueOf(R.drawable.f_static_034),
				"[|\u9119\u89c6]");
		emojiIdMap.put(Integer.valueOf(R.drawable.f_static_035),
				"[|\u6d41\u6c57]");
		emojiIdMap.put(Integer.valueOf(R.drawable.f_static_036),
				"[|\u53d1\u6012]");
		emojiIdMap.put(Integer.valueOf(R.drawable.f_static_037),
				"[|\u53d1\u5446]");
		emojiIdMap.put(Integer.valueOf(R.drawable.f_static_038),
				"[| \u9177]");
		emojiIdMap.put(Integer.valueOf(R.drawable.f_static_039),
				"[\u83ab\u540d\u706b]");
		emojiIdMap.put(Integer.valueOf(R.drawable.f_static_040),
				"[| \u54c7]");
		emojiIdMap.put(Integer.valueOf(R.drawable.f_static_041),
				"[|\u9707\u60ca]");
		emojiIdMap.put(Integer.valueOf(R.drawable.f_static_042),
				"[| \u8272]");
		emojiIdMap.put(Integer.valueOf(R.drawable.f_static_043),
				"[\u4eae\u778e\u773c]");
		emojiIdMap.put(Integer.valueOf(R.drawable.f_static_044),
				"[|\u5927\u54ed]");
		emojiIdMap.put(Integer.valueOf(R.drawable.f_static_045),
				"[|\u62a0\u9f3b]");
		emojiIdMap.put(Integer.valueOf(R.drawable.f_static_046),
				"[|\u59d4\u5c48]");
		emojiIdMap.put(Integer.valueOf(R.drawable.f_static_047),
				"[| \u6655]");
		emojiIdMap.put(Integer.valueOf(R.drawable.f_static_048),
				"[|\u7728\u773c]");
		emojiIdMap.put(Integer.valueOf(R.drawable.f_static_049),
				"[| \u5410]");
		emojiIdMap.put(Integer.valueOf(R.drawable.f_static_050),
				"[| \u5f3a]");
		emojiIdMap.put(Integer.valueOf(R.drawable.f_static_051),
				"[| \u5f31]");
		return emojiIdMap;
	}

	/**
	 * Builds a PKCS#8 private key from the bytes that Base642.decode returns for privateKey. Signs
	 * the UTF-8 bytes of content with SHA1withRSA and returns the signature passed through
	 * Base642.encode. Any failure, from a malformed key to an unknown algorithm, is printed and
	 * gives null, so callers must check for null.
	 */
	public static String signRsaSha1(String content, String privateKey) {
		try {
			PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(
					Base642.decode(privateKey));
			KeyFactory keyf = KeyFactory.getInstance("RSA");
			PrivateKey priKey = keyf.generatePrivate(priPKCS8);
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(priKey);
			String charset = "UTF-8";
			signature.update(content.getBytes(charset));
			byte[] signed = signature.sign();
			return Base642.encode(signed);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Returns null for null or empty content. Otherwise each "[...]" run is looked up in
	 * getEmojiTextMap, and a known token gets an ImageSpan of its drawable over exactly its own
	 * characters. Unknown tokens stay as plain text, so "ab[x]cd" with "[x]" unmapped comes back
	 * with no spans.
	 */
	public static SpannableString buildEmojiSpannable(Context context,
			String content) {
		if (!TextUtils.isEmpty(content)) {
			SpannableString spannableString = new SpannableString(content);
			// Matches "[", then one or more characters other than "]", then "]". A run with an
			// extra "[" inside therefore ends at the first "]" and won't match any map key.
			String regex = "\\[[^\\]]+\\]";
			Pattern sinaPatten = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
			Matcher matcher = sinaPatten.matcher(spannableString);
			while (matcher.find()) {
				String key = matcher.group();
				if (matcher.start() < 0)
					continue;
				// getEmojiTextMap builds a new map on each call. -1 marks a token with no
				// drawable.
				int imgRes = getEmojiTextMap().get(key) == null ? -1
						: (Integer) getEmojiTextMap().get(key);
				if (imgRes != -1) {
					Drawable drawable = context.getResources().getDrawable(
							imgRes);
					// Bounds at the intrinsic size are required because a drawable without bounds
					// has zero size, and the span would show nothing.
					drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
							drawable.getIntrinsicHeight());
					ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
					// The span end is exclusive, so the span runs from the match start through its
					// last character and covers the whole token.
					int end = matcher.start() + key.length();
					spannableString.setSpan(imageSpan, matcher.start(), end,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			return spannableString;
		}
		return null;
	}

	/**
	 * Passes text through Base642.encodeString, then draws the result as a 300×300 QR code in an
	 * ARGB_8888 bitmap, black modules on white. Returns null when the encoded text is null or
	 * empty, or when any step throws.
	 */
	public static Bitmap createQrCodeBitmap(String text) {
		Bitmap bitmap = null;
		try {
			QRCodeWriter writer = new QRCodeWriter();

			Log.i("CreateQRCode", "\u751f\u6210\u7684\u6587\u672c\uff1a0 = " + text);
			text = Base642.encodeString(text);
			Log.i("CreateQRCode", "\u751f\u6210\u7684\u6587\u672c\uff1a1 = " + text);

			// The check applies to the encoded text, after the Base642 step.
			if (text == null || "".equals(text) || text.length() < 1) {
				return null;
			}

			BitMatrix m = writer.encode(text, BarcodeFormat.QR_CODE, 300, 300);
			System.out.println("w:" + m.getWidth() + "h:" + m.getHeight());

			Hashtable hints = new Hashtable();
			// The hint sets the character set the QR writer uses to encode the payload.
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			BitMatrix matrix = new QRCodeWriter().encode(
					text, BarcodeFormat.QR_CODE, 300, 300, hints);
			// One int per pixel, 300 × 300 = 90000, in row-major order. Pixel (x, y) sits at y *
			// 300 + x, so (5, 2) is at index 605.
			int[] pixels = new int[90000];
			for (int y = 0; y < 300; y++) {
				for (int x = 0; x < 300; x++) {
					if (matrix.get(x, y))
						pixels[y * 300 + x] = Color.BLACK;
					else
						pixels[y * 300 + x] = Color.WHITE;
				}

			}

			bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
			// The stride of 300 matches the row length used to fill pixels, so row y of the array
			// becomes row y of the bitmap.
			bitmap.setPixels(pixels, 0, 300, 0, 0, 300, 300);

		} catch (Exception e) {

			e.printStackTrace();
			bitmap = null;
		}
		return bitmap;
	}

	/**
	 * Subtracts the number before the first "-" from the current year and returns the difference
	 * as text. Month and day are never read, so any date in a given year gives the same result.
	 * Returns "" for empty input or the literal string "null". A leading part that isn't a number
	 * throws NumberFormatException to the caller. For example, a year 30 below the current one
	 * gives "30".
	 */
	public static String calculateAge(String date) {
		String result = "";
		if (!TextUtils.isEmpty(date) && !date.equals("null")) {
			Calendar calendar = Calendar.getInstance(Locale.CHINA);
			int currentYear = calendar.get(Calendar.YEAR);
			String split[] = date.split("-");
			int birthYear = Integer.parseInt(split[0]);
			result = (new StringBuilder(String.valueOf(currentYear - birthYear)))
					.toString();
			return result;
		} else {
			return result;
		}
	}

	/**
	 * Rejects a null binarizer with IllegalArgumentException. The matrix cache starts empty.
	 */
	public SmokeFireUtils(Binarizer source) {
		if (source == null) {
			throw new IllegalArgumentException("Binarizer must be non-null.");
		} else {
			binarizer = source;
			return;
		}
	}

	/**
	 * Euclidean distance in float: (0, 0) to (3, 4) gives sqrt(9 + 16) = 5.
	 */
	public static float pointDistance(float x1, float y1, float x2, float y2) {
		float x3 = x1 - x2;
		float y3 = y1 - y2;
		return (float) Math.sqrt(x3 * x3 + y3 * y3);
	}

	/**
	 * Parses a batch whose count is in "MSC" and whose messages are nested objects "MSGS0",
	 * "MSGS1" and so on. Each message's "TUMCT" field is itself a JSON string holding the content
	 * keys MT, CT, GN, GID and others, each optional here. Every message starts unread ("0"). Any
	 * exception, such as a missing MSGS entry, Time or TUMCT, discards the batch and returns null.
	 */
	public static List parseChatMessages(Context context, String content) {
		ArrayList msgList = new ArrayList();
		try {
			SettingsStore.getInstance(context);
			JSONObject json = new JSONObject(content);
			int count = json.getInt("MSC");
			// The announced count is stored globally before the loop, so it keeps that value even
			// if parsing fails later.
			UiUtils.chatMessageCount = count;
			for (int i = 0; i < count; i++) {
				ChatMessage message = new ChatMessage();
				JSONObject jObj = json.getJSONObject((new StringBuilder("MSGS"))
						.append(i).toString());
				message.setDate(jObj.getString("Time"));
				// When TSMID is present, it is set on the message and overwrites info.txt on
				// external storage. After the loop the file holds the last such id, which
				// readInfoTxt reads back. Write failures are only printed and don't stop parsing.
				if (!jObj.isNull("TSMID")) {
					message.setTumId(jObj.getString("TSMID"));

					Log.i("fg", "\u5bb6\u4e50\u798f\u80af\u5b9a\u662f=="
							+ jObj.getString("TSMID"));

					String tumId = jObj.getString("TSMID");
					File file = new File(
							Environment.getExternalStorageDirectory(), "info.txt");

					Log.i("db", file.getPath());
					FileOutputStream fos;
					try {
						fos = new FileOutputStream(file);
						fos.write(tumId.getBytes());
						fos.close();
					} catch (FileNotFoundException e1) {
						e1.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				String smsContent = jObj.getString("TUMCT");
				JSONObject jobj = new JSONObject(smsContent);
				if (!jobj.isNull("GN")) {
					message.setMessageIngroupName(jobj.getString("GN"));
				}
				if (!jobj.isNull("GID")) {
					message.setMessageIngroupId(jobj.getString("GID"));
				}
				if (!jobj.isNull("MT")) {
					message.setMessageTypes(jobj.getInt("MT"));
				}
				if (!jobj.isNull("CT")) {
					message.setContent(jobj.getString("CT"));
				}
				if (!jobj.isNull("IPH")) {
					message.setSendUserImg(jobj.getString("IPH"));
				}
				if (!jobj.isNull("GPH")) {
					message.setMessageIngroupImg(jobj.getString("GPH"));
				}
				if (!jobj.isNull("SID")) {
					message.setSendUserId(jobj.getString("SID"));
				}
				if (!jobj.isNull("NA")) {
					message.setSendUserName(jobj.getString("NA"));
				}
				// PUID is applied after SID, so when both are present the sender id comes from
				// PUID.
				if (!jobj.isNull("PUID")) {
					message.setSendUserId(jobj.getString("PUID"));
				}
				message.setIsReadFlag("0");
				msgList.add(message);
			}

			return msgList;
		} catch (Exception e) {
			msgList = null;
			e.printStackTrace();
		}
		return msgList;
	}

	/**
	 * Stores token and type in SettingsStore, builds the TAP "1" login map with the stored
	 * position, and appends its JSON to the cached list. Nothing is stored or queued for an empty
	 * type. The same holds for type "3" when both phone and password are empty.
	 */
	public static void sendLoginRequest(SmokeFireApplication application,
			String type, String token, String phone, String password) {
		if (TextUtils.isEmpty(type)) {
			return;
		}
		Logger.error("SendJsonUtils", (new StringBuilder("login_type login = "))
				.append(type).toString());
		if (type.equals("3") && TextUtils.isEmpty(phone)
				&& TextUtils.isEmpty(password)) {
			return;
		}
		SettingsStore ss = SettingsStore.getInstance(application);
		ss.putString("token", token);
		ss.putString("login_type", type);
		// Here a missing position defaults to "0" and is always sent. sendProfileUpdate defaults
		// it to "" and then leaves it out.
		String longitude = ss.getString2("longitude", "0");
		String latitude = ss.getString2("latitude", "0");
		Logger.error("SendJsonUtils",
				(new StringBuilder("login phone = ")).append(phone)
						.append(",ltp = ").append(type).toString());
		Map paramsMap = new HashMap();
		paramsMap.put("TAP", "1");
		paramsMap.put("LTT", type);
		paramsMap.put("LPW", password);
		paramsMap.put("LP", phone);
		paramsMap.put("LO", longitude);
		paramsMap.put("LT", latitude);
		paramsMap.put("LG", token);
		application.getCachedList().add(mapToJsonString(paramsMap));
	}

	/**
	 * Shrinks the image with compressImageToSmall, then POSTs it as multipart/form-data to the URL
	 * returned by ServerConfig.rewrite. The body has a text part "t" holding ".png" and a file
	 * part "pic". A 200 reply is parsed by parseImageResult. Any other status, or a path that
	 * fails to compress, gives null. Any exception is rethrown as DataException.
	 */
	public static CredentialBean uploadSmallImage(String imagePath)
			throws DataException {
		CredentialBean cb = null;
		String smallImagePath = compressImageToSmall(imagePath);
		if (TextUtils.isEmpty(smallImagePath)) {
			return cb;
		}
		try {
			URL url = new URL(ServerConfig.rewrite(new String(
					"http://203.0.113.1:8080/DayNight/SaveImage?width=250&height=250"
							.getBytes(), "iso8859-1")));
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setUseCaches(false);
			connection.setConnectTimeout(30000);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type",
					"multipart/form-data; boundary=AaB03x");
			connection.setRequestMethod("POST");
			ByteArrayOutputStream fileData = readFileToStream(smallImagePath);
			// When the small file can't be read, the body is skipped, but the response code is
			// still requested below.
			if (fileData != null) {
				StringBuffer header = new StringBuffer();
				String BOUNDARY = "AaB03x";
				String endBoundary = (new StringBuilder("\r\n")).append("AaB03x--")
						.toString();
				header.append((new StringBuilder(String.valueOf("--" + BOUNDARY)))
						.append("\r\n").toString());
				header.append("Content-Disposition: form-data; name=\"t\"\r\n\r\n");
				header.append(".png\r\n");
				header.append((new StringBuilder(String.valueOf("--" + BOUNDARY)))
						.append("\r\n").toString());
				header.append("Content-Disposition: form-data; name=\"pic\"; filename=\"test.png\"\r\n");

				header.append("Content-Type: image/png\r\n\r\n");
				byte fileBytes[] = fileData.toByteArray();
				byte tempBytes[] = header.toString().getBytes();

				String headerText = new String(tempBytes);
				tempBytes = headerText.getBytes();
				// Content-Length is the header bytes plus the image bytes plus the closing
				// boundary's length. The boundary text is ASCII, so its character count equals its
				// byte count.
				String contentLength = (new StringBuilder(String.valueOf(tempBytes.length
						+ fileBytes.length + endBoundary.length()))).toString();
				connection.setRequestProperty("Content-Length", contentLength);
				OutputStream outStream = connection.getOutputStream();
				outStream.write(tempBytes);

				outStream.write(fileBytes);
				outStream.write(endBoundary.getBytes());
				outStream.flush();
				outStream.close();
			}
			// getResponseCode sends the request if it hasn't gone yet, then blocks until the
			// status line arrives.
			if (connection.getResponseCode() == 200) {
				String result = IOUtils.toString(connection.getInputStream());
				cb = parseImageResult(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new DataException();
		}
		return cb;
	}

	/**
	 * Same as pointDistance, but the differences are squared as int values. Each difference must
	 * stay within about ±32767 for the sum of the two squares to fit in an int before the square
	 * root.
	 */
	public static float pointDistanceInt(int x1, int y1, int x2, int y2) {
		int x3 = x1 - x2;
		int y3 = y1 - y2;
		return (float) Math.sqrt(x3 * x3 + y3 * y3);
	}

	public int getWidth() {
		return binarizer.getWidth();
	}

	/**
	 * Returns January 1 of the year that lies yearAgo years before the current one, as
	 * "yyyy-01-01". For "20" that is the current year minus 20 followed by "-01-01". Returns ""
	 * for empty input; a non-numeric value throws NumberFormatException. sendSearchParty sends the
	 * result as TBTD.
	 */
	public static String getYearStartDate(String yearAgo) {
		String result;
		if (TextUtils.isEmpty(yearAgo)) {
			result = "";
		} else {
			Calendar calendar = Calendar.getInstance(Locale.CHINA);
			int currentYear = calendar.get(Calendar.YEAR);
			int firstYear = currentYear - Integer.parseInt(yearAgo);
			result = (new StringBuilder(String.valueOf(firstYear)))
					.append("-01-01").toString();
		}
		return result;
	}

	/**
	 * Returns true only when there is an active network that reports itself available. It does not
	 * check whether any server can be reached.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isAvailable())
			return true;
		else
			return false;
	}

	public int getHeight() {
		return binarizer.getHeight();
	}

	/**
	 * Turns a map of String keys and String values into a JSON object string; a value of any other
	 * type fails the cast. Null values are left out. A value containing both "{" and "}" is parsed
	 * and nested as an object, so CT = "{\"MT\":\"1\"}" becomes "CT":{"MT":"1"}. If that parse
	 * fails, for example on "a {b} c", the key is dropped. Key order follows HashMap iteration and
	 * is not fixed.
	 */
	public static String mapToJsonString(Map paramsMap) {
		JSONObject jsonObject = new JSONObject();
		for (Object item : paramsMap.entrySet()) {
			Map.Entry entry = (Map.Entry) item;
			String key = (String) entry.getKey();
			String value = (String) entry.getValue();
			try {
				if (value != null) {
					if (value.contains("{") && value.contains("}")) {
						jsonObject.put(key, new JSONObject(value));
					} else {
						jsonObject.put(key, value);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// requests carrying a password are logged without their content
		if (paramsMap.containsKey("LPW")) {
			Logger.error("TAG", (new StringBuilder("request_json TAP = ")).append(
					jsonObject.optString("TAP")).toString());
		} else {
			Logger.error("TAG", (new StringBuilder("request_json = ")).append(
					jsonObject.toString()).toString());
		}
		return jsonObject.toString();
	}

	/**
	 * Builds a span whose text is the token that getEmojiIdMap gives for imgId[index], with one
	 * ImageSpan covering all of it. The text therefore holds the token while the drawable is what
	 * gets drawn. imgId[index] must be one of the mapped drawables; otherwise the token is null
	 * and this throws.
	 */
	public static SpannableString buildEmojiSpan(Context context,
			Integer imgId[], int index) {
		Drawable drawable = context.getResources().getDrawable(
				imgId[index].intValue());
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
		SpannableString temp = new SpannableString(
				(CharSequence) getEmojiIdMap().get(imgId[index]));
		temp.setSpan(imageSpan, 0,
				((String) getEmojiIdMap().get(imgId[index])).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return temp;
	}

	/**
	 * Computes the rank of the width sequence data among all sequences of the same length and the
	 * same total. For each position but the last, it counts the sequences that share the earlier
	 * widths but have a smaller width there. Widths above key are excluded, and useCheckFactor
	 * enables one more subtraction under the condition below. With key 10 and no check factor, {1,
	 * 2} ranks 0 and {2, 1} ranks 1: at position 0, width 1 leaves C(1, 0) = 1 sequence. Every
	 * width must be at least 1.
	 */
	public static int countCombinations(int data[], int key,
			boolean useCheckFactor) {
		int index = data.length;
		int total_sum = 0;
		for (int value : data) {
			total_sum += value;
		}
		int i = 0;
		int combos = 0;
		int distinct_sum = 0;
		while (i < index - 1) {
			// Bit i marks the current position and is cleared after its first inner pass.
			// distinct_sum is therefore zero only on later passes, and only when every earlier
			// position was wider than 1. A width-1 position never enters the inner loop, so its
			// bit stays set.
			distinct_sum |= 1 << i;
			int j = 1;
			while (j < data[i]) {
				// Counts the ways the remaining index - i - 1 elements, each at least 1, can sum
				// to total_sum - j. That is C(total_sum - j - 1, index - i - 2).
				int t = binomialCoefficient(total_sum - j - 1, index - i - 2);
				if (useCheckFactor && distinct_sum == 0
						&& total_sum - j - (index - i - 1) >= index - i - 1)
					t -= binomialCoefficient(total_sum - j - (index - i),
							index - i - 2);
				// With more than one element left, removes the sequences where one remaining
				// element is wider than key. k runs from the largest width a single element can
				// take down to key + 1. gap counts the ways to spread the rest over the other
				// elements. The product is scaled by the number of positions that could hold the
				// wide element.
				if (index - i - 1 > 1) {
					int gap = 0;
					for (int k = total_sum - j - (index - i - 2); k > key; k--)
						gap += binomialCoefficient(total_sum - j - k - 1,
								index - i - 3);

					t -= (index - 1 - i) * gap;
				} else if (total_sum - j > key)
					t--;
				combos += t;
				j++;
				distinct_sum &= ~(1 << i);
			}
			i++;
			// j leaves the inner loop equal to data[i] (or 1 for width 1), so this subtracts the
			// real width before the next position.
			total_sum -= j;
		}
		return combos;
	}

	/**
	 * Computes C(top, bottom) by multiplying down from top and dividing by 1, 2 and so on as it
	 * goes, so each intermediate value stays an exact integer. For C(5, 2): maxDenominator is 3, 5
	 * / 1 = 5, then 5 · 4 / 2 = 10, and the result is 10. It assumes 0 ≤ bottom ≤ top, and values
	 * beyond int range overflow.
	 */
	private static int binomialCoefficient(int top, int bottom) {
		int bottomFactors = 1;
		int maxDenominator;

		// Afterwards bottom holds the smaller of bottom and top - bottom, and maxDenominator the
		// larger. The factorial of the larger one cancels against the top of top!, so only the
		// factors above it are multiplied.
		if (top - bottom > bottom) {
			maxDenominator = top - bottom;
		} else {
			maxDenominator = bottom;
			bottom = top - bottom;
		}

		int combinedFactors = 1;
		for (; top > maxDenominator; top--) {
			combinedFactors *= top;
			if (bottomFactors <= bottom) {
				combinedFactors /= bottomFactors;
				bottomFactors++;
			}
		}

		for (; bottomFactors <= bottom; bottomFactors++) {
			combinedFactors /= bottomFactors;
		}

		return combinedFactors;
	}

	/**
	 * Delegates row y to the binarizer. row2 is passed through as the optional preallocated row
	 * buffer.
	 */
	public BitArray getRow(int y, BitArray row2)
			throws NotFoundException {
		return binarizer.getBlackRow(y, row2);
	}

	/**
	 * Parses "yyyy-MM-dd HH:mm" in the default time zone to epoch milliseconds. Empty text, or
	 * text that doesn't parse, gives 0. Parsing stops after the minutes, so text with seconds
	 * after them still parses and the seconds are ignored. isPastTime depends on this result.
	 */
	public static long parseDateToMillis(String dateText) {
		long time;
		if (TextUtils.isEmpty(dateText)) {
			time = 0L;
		} else {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

			Date date = null;
			try {
				date = format.parse(dateText);

			} catch (ParseException e1) {
				e1.printStackTrace();
				return 0L;
			}
			Logger.error(
					"DateUtils",
					(new StringBuilder("date time = ")).append(
							date.getTime()).toString());
			time = date.getTime();
		}
		return time;
	}

	/**
	 * Issues a GET and joins the body's lines with no separators, so "a" and "b" on two lines come
	 * back as "ab". The platform default charset is used. Any IOException, including a malformed
	 * URL, returns "" and drops whatever was read.
	 */
	public static String fetchUrlContent(String url) {
		String result = "";
		try {
			URL urls = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) urls.openConnection();

			BufferedReader reader = new BufferedReader(new InputStreamReader(conn
					.getInputStream()));
			String line;
			while ((line = reader.readLine()) != null) {
				result = (new StringBuilder(String.valueOf(result))).append(
						line).toString();

			}
		} catch (IOException e) {
			e.printStackTrace();
			result = "";
		}
		return result;
	}

	/**
	 * Inverse of getEmojiIdMap, mapping each token to its drawable id; buildEmojiSpannable uses it
	 * for lookups. A new map is built on every call.
	 */
	public static HashMap getEmojiTextMap() {
		HashMap emojiTextMap = new HashMap();
		emojiTextMap.put("[/\u5fae\u7b11]", Integer
				.valueOf(R.drawable.f_static_000));
		emojiTextMap.put("[/\u5475\u5475]", Integer
				.valueOf(R.drawable.f_static_001));
		emojiTextMap.put("[/\u4eb2\u4eb2]", Integer
				.valueOf(R.drawable.f_static_002));
		emojiTextMap.put("[/\u54c8\u54c8]", Integer
				.valueOf(R.drawable.f_static_003));
		emojiTextMap.put("[/\u7b11\u62bd]", Integer
				.valueOf(R.drawable.f_static_004));
		emojiTextMap.put("[/\u5446\u840c]", Integer
				.valueOf(R.drawable.f_static_005));
		emojiTextMap.put("[/\u5bb3\u7f9e]", Integer
				.valueOf(R.drawable.f_static_006));
		emojiTextMap.put("[/\u53ef\u7231]", Integer
				.valueOf(R.drawable.f_static_007));
		emojiTextMap.put("[/\u9119\u89c6]", Integer
				.valueOf(R.drawable.f_static_008));
		emojiTextMap.put("[/\u6d41\u6c57]", Integer
				.valueOf(R.drawable.f_static_009));
		emojiTextMap.put("[/\u53d1\u6012]", Integer
				.valueOf(R.drawable.f_static_010));
		emojiTextMap.put("[/\u53d1\u5446]", Integer
				.valueOf(R.drawable.f_static_011));
		emojiTextMap.put("[/ \u9177]", Integer
				.valueOf(R.drawable.f_static_012));
		emojiTextMap.put("[\u65e0\u540d\u706b]", Integer
				.valueOf(R.drawable.f_static_013));
		emojiTextMap.put("[/ \u54c7]", Integer
				.valueOf(R.drawable.f_static_014));
		emojiTextMap.put("[/\u9707\u60ca]", Integer
				.valueOf(R.drawable.f_static_015));
		emojiTextMap.put("[/ \u8272]", Integer
				.valueOf(R.drawable.f_static_016));
		emojiTextMap
				.put("[\u95ea\u778e\u773c]", Integer.valueOf(R.drawable.f_static_017));
		emojiTextMap.put("[/\u5927\u54ed]", Integer
				.valueOf(R.drawable.f_static_018));
		emojiTextMap.put("[/\u62a0\u9f3b]", Integer
				.valueOf(R.drawable.f_static_019));
		emojiTextMap.put("[/\u59d4\u5c48]", Integer
				.valueOf(R.drawable.f_static_020));
		emojiTextMap.put("[/ \u6655]", Integer
				.valueOf(R.drawable.f_static_021));
		emojiTextMap.put("[/\u7728\u773c]", Integer
				.valueOf(R.drawable.f_static_022));
		emojiTextMap.put("[/ \u5410]", Integer
				.valueOf(R.drawable.f_static_023));
		emojiTextMap.put("[/ \u5f3a]", Integer
				.valueOf(R.drawable.f_static_024));
		emojiTextMap.put("[/ \u5f31]", Integer
				.valueOf(R.drawable.f_static_025));
		emojiTextMap.put("[|\u5fae\u7b11]", Integer
				.valueOf(R.drawable.f_static_026));
		emojiTextMap.put("[|\u5475\u5475]", Integer
				.valueOf(R.drawable.f_static_027));
		emojiTextMap.put("[|\u4eb2\u4eb2]", Integer
				.valueOf(R.drawable.f_static_028));
		emojiTextMap.put("[|\u54c8\u54c8]", Integer
				.valueOf(R.drawable.f_static_029));
		emojiTextMap.put("[|\u7b11\u62bd]", Integer
				.valueOf(R.drawable.f_static_030));
		emojiTextMap.put("[|\u5446\u840c]", Integer
				.valueOf(R.drawable.f_static_031));
		emojiTextMap.put("[|\u5bb3\u7f9e]", Integer
				.valueOf(R.drawable.f_static_032));
		emojiTextMap.put("[|\u53ef\u7231]", Integer
				.valueOf(R.drawable.f_static_033));
		emojiTextMap.put("[|\u9119\u89c6]", Integer
				.valueOf(R.drawable.f_static_034));
		emojiTextMap.put("[|\u6d41\u6c57]", Integer
				.valueOf(R.drawable.f_static_035));
		emojiTextMap.put("[|\u53d1\u6012]", Integer
				.valueOf(R.drawable.f_static_036));
		emojiTextMap.put("[|\u53d1\u5446]", Integer
				.valueOf(R.drawable.f_static_037));
		emojiTextMap.put("[| \u9177]", Integer
				.valueOf(R.drawable.f_static_038));
		emojiTextMap.put("[\u83ab\u540d\u706b]", Integer
				.valueOf(R.drawable.f_static_039));
		emojiTextMap.put("[| \u54c7]", Integer
				.valueOf(R.drawable.f_static_040));
		emojiTextMap.put("[|\u9707\u60ca]", Integer
				.valueOf(R.drawable.f_static_041));
		emojiTextMap.put("[| \u8272]", Integer
				.valueOf(R.drawable.f_static_042));
		emojiTextMap.put("[\u4eae\u778e\u773c]", Integer
				.valueOf(R.drawable.f_static_043));
		emojiTextMap.put("[|\u5927\u54ed]", Integer
				.valueOf(R.drawable.f_static_044));
		emojiTextMap.put("[|\u62a0\u9f3b]", Integer
				.valueOf(R.drawable.f_static_045));
		emojiTextMap.put("[|\u59d4\u5c48]", Integer
				.valueOf(R.drawable.f_static_046));
		emojiTextMap.put("[| \u6655]", Integer
				.valueOf(R.drawable.f_static_047));
		emojiTextMap.put("[|\u7728\u773c]", Integer
				.valueOf(R.drawable.f_static_048));
		emojiTextMap.put("[| \u5410]", Integer
				.valueOf(R.drawable.f_static_049));
		emojiTextMap.put("[| \u5f3a]", Integer
				.valueOf(R.drawable.f_static_050));
		emojiTextMap.put("[| \u5f31]", Integer
				.valueOf(R.drawable.f_static_051));
		return emojiTextMap;
	}

	/**
	 * The first call asks the binarizer for its matrix and caches it; later calls return the same
	 * instance. If the binarizer throws NotFoundException, nothing is cached and the next call
	 * tries again.
	 */
	public BitMatrix getBitMatrix() throws NotFoundException {
		if (blackMatrix == null) {
			blackMatrix = binarizer.getBlackMatrix();
		}
		return blackMatrix;
	}

	/**
	 * Lists every "[...]" token in order of appearance, keeping duplicates and tokens that name no
	 * emoji. Returns null for empty content and an empty list when no token matches.
	 */
	public static List extractEmojiKeys(String content) {
		List keyList;
		if (TextUtils.isEmpty(content)) {
			keyList = null;
		} else {
			keyList = new ArrayList();
			String regex = "\\[[^\\]]+\\]";
			Pattern sinaPatten = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
			Matcher matcher = sinaPatten.matcher(content);
			while (matcher.find()) {
				String key = matcher.group();
				if (matcher.start() < 0) {
					continue;
				}
				Logger.error("", (new StringBuilder("key = ")).append(key)
						.toString());
				keyList.add(key);
			}
		}
		return keyList;

	}

	/**
	 * Appends an already built request string to the application's cached list. The other senders
	 * in this class end with the same append.
	 */
	public static void addCachedItem(SmokeFireApplication application,
			String message) {
		application.getCachedList().add(message);
	}

	/**
	 * Returns today's date as "yyyy-MM-dd" in the default time zone. Calendar.MONTH counts from 0,
	 * hence the +1.
	 */
	public static String getTodayDate() {
		int year;
		int month;
		int day;
		Calendar calendar = Calendar.getInstance();
		long currentTime = System.currentTimeMillis();
		calendar.setTimeInMillis(currentTime);
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH) + 1;
		day = calendar.get(Calendar.DAY_OF_MONTH);
		return (new StringBuilder(String.valueOf(year))).append("-")
				.append(formatTwoDigits(month)).append("-")
				.append(formatTwoDigits(day)).toString();
	}

	/**
	 * Builds the inner content object of a chat message. MT, CT, GID, GN and IPH are always put,
	 * while IIMG, IPT and IMID are put only when non-empty. org.json's put removes a key whose
	 * value is null, so a null argument leaves that key out. The chat parsers read these same keys
	 * back, and sendMessage nests this string as an object because it contains braces.
	 */
	public static String buildMessageJson(String type, String content,
			String groupId, String groupName, String groupImg, String imgUrl,
			String party_id, String sendUserId) {
		JSONObject message = new JSONObject();
		try {
			message.put("MT", type);
			message.put("CT", content);
			message.put("GID", groupId);
			message.put("GN", groupName);
			message.put("IPH", groupImg);
			if (!TextUtils.isEmpty(imgUrl)) {
				message.put("IIMG", imgUrl);
			}
			if (!TextUtils.isEmpty(party_id)) {
				message.put("IPT", party_id);
			}
			if (!TextUtils.isEmpty(sendUserId)) {
				message.put("IMID", sendUserId);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Logger.info("TAG", (new StringBuilder("my json request = ")).append(
				message.toString()).toString());
		return message.toString();
	}

	/**
	 * Builds a new Apache HttpClient on every call. It uses HTTP/1.1, a UTF-8 content charset and
	 * a thread-safe connection manager for http on port 80 and https on port 443. If any setup
	 * step throws, a plain DefaultHttpClient is returned instead.
	 */
	private static HttpClient createHttpClient() {
		HttpClient client;

		try {
			// default factory: verifies certificates and host names
			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

			BasicHttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, "UTF-8");

			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			registry.register(new Scheme("https", sf, 443));

			ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(
					params, registry);

			client = new DefaultHttpClient(ccm, params);
		} catch (Exception e) {
			client = new DefaultHttpClient();
		}

		return client;
	}

	/**
	 * Returns the current local time as "yyyy-MM-dd HH:mm", the pattern parseDateToMillis reads.
	 */
	public static String getCurrentDateTimeMinutes() {
		int year;
		int month;
		int day;
		int hour;
		int minute;
		Calendar calendar = Calendar.getInstance();
		long currentTime = System.currentTimeMillis();
		calendar.setTimeInMillis(currentTime);
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH) + 1;
		day = calendar.get(Calendar.DAY_OF_MONTH);
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);
		return (new StringBuilder(String.valueOf(year))).append("-")
				.append(formatTwoDigits(month)).append("-")
				.append(formatTwoDigits(day)).append(" ")
				.append(formatTwoDigits(hour)).append(":")
				.append(formatTwoDigits(minute)).toString();
	}

	/**
	 * Reads BF, SF, MSG and TAP from the upload reply and passes them to CredentialBean's
	 * constructor in that order. A missing key or malformed JSON gives null.
	 */
	public static CredentialBean parseImageResult(String imgResult) {
		CredentialBean cb;
		try {
			JSONObject jObj = new JSONObject(imgResult);
			String BF = jObj.getString("BF");
			String SF = jObj.getString("SF");
			String MSG = jObj.getString("MSG");
			String TAP = jObj.getString("TAP");

			Logger.debug("RequestServerHelper", (new StringBuilder("img = "))
					.append(imgResult).toString());
			cb = new CredentialBean(BF, SF, MSG, TAP);
		} catch (JSONException e) {
			cb = null;
			e.printStackTrace();
		}
		return cb;
	}

	/**
	 * Always returns false. The luminance source is fetched but not used.
	 */
	public boolean isCropSupported() {
		binarizer.getLuminanceSource();
		return false;
	}

	/**
	 * Returns the reply's TAP, or null when the key is missing or the text isn't JSON.
	 */
	public static String getTapCode(String content) {
		String result = null;
		try {
			JSONObject pJObj = new JSONObject(content);
			result = pJObj.getString("TAP");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Always throws UnsupportedOperationException after fetching the luminance source.
	 */
	public SmokeFireUtils rotateBy90() {
		binarizer.getLuminanceSource();
		throw new UnsupportedOperationException(
				"This luminance source does not support rotation by 90 degrees.");
	}

	/**
	 * Reads the whole file into memory in 1024-byte chunks. Returns null for an empty path or a
	 * missing file. If a read fails partway, the stream filled so far is returned, so a non-null
	 * result doesn't prove the read was complete.
	 */
	public static ByteArrayOutputStream readFileToStream(String path) {
		ByteArrayOutputStream bos = null;
		byte buf[] = new byte[1024];
		if (!TextUtils.isEmpty(path)) {
			File file = new File(path);
			if (file.exists()) {
				FileInputStream fis;
				try {
					fis = new FileInputStream(file);
					bos = new ByteArrayOutputStream();
					int len;
					while ((len = fis.read(buf)) > 0)
						bos.write(buf, 0, len);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bos;
	}

	/**
	 * Reads the uppercase "SETS" key with no State check and returns null on failure.
	 * getSuccessSets reads the lowercase "sets".
	 */
	public static String getSets(String content) {
		String sets = null;
		try {
			JSONObject jobj = new JSONObject(content);
			sets = jobj.getString("SETS");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return sets;
	}

	/**
	 * Returns the first line of info.txt on external storage, which holds the TSMID that
	 * parseChatMessages wrote last. Returns "" when the file doesn't exist or can't be read, and
	 * null when it is empty.
	 */
	public static String readInfoTxt() {
		String line = "";
		File file = new File(Environment.getExternalStorageDirectory(),
				"info.txt");
		if (file.exists()) {
			try {

				FileInputStream inputstream = new FileInputStream(file);
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						inputstream));
				line = reader.readLine();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return line;

	}

	/**
	 * Reads "State", the flag most parsers here check: "1" means success, and getErrorMessage
	 * reads ER only when it is "0". Returns "" for empty content, a missing key or bad JSON, so
	 * any comparison with "1" is then false.
	 */
	public static String getState(String content) {
		String state = "";
		if (TextUtils.isEmpty(content)) {
			return state;
		}
		JSONObject jobj;
		try {
			jobj = new JSONObject(content);
			state = jobj.getString("State");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return state;
	}

	/**
	 * Returns the "VER" value, or "" for empty or unreadable content.
	 */
	public static String getVersion(String content) {
		String ver = "";
		if (TextUtils.isEmpty(content)) {
			return ver;
		}
		JSONObject json;
		try {
			json = new JSONObject(content);
			ver = json.getString("VER");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ver;
	}

	/**
	 * POSTs the payload as UTF-8 JSON through a new client from createHttpClient and returns the
	 * response body bytes on status 200. A null or empty url, any other status, or any exception
	 * gives null.
	 */
	public static byte[] httpPostJson(String url, String payload) {
		if (url == null || url.length() == 0) {
			Log.e("NetUtils", "httpPost, url is null");
			return null;
		}
		HttpClient httpClient = createHttpClient();
		HttpPost httpPost = new HttpPost(url);

		byte data[] = null;
		try {
			StringEntity se = new StringEntity(payload, "UTF-8");
			httpPost.setEntity(se);
			httpPost.setHeader("Accept", "application/json");
			httpPost.setHeader("Content-type", "application/json");
			HttpResponse response = httpClient.execute(httpPost);

			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode != 200) {
				Log.e("NetUtils", (new StringBuilder(
						"httpGet fail, status code = "))
						.append(response.getStatusLine().getStatusCode())
						.toString());
				data = null;
				return data;
			}
			data = EntityUtils.toByteArray(response.getEntity());
		} catch (Exception e) {
			Log.e("NetUtils", (new StringBuilder("httpPost exception, e = "))
					.append(e.getMessage()).toString());
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Decodes the image subsampled toward 480 pixels and writes it as a JPEG at quality 40. The
	 * output goes under StorageUtils.getStorageDir() as "small_" plus the original file name, and
	 * that path is returned. Returns "" for an empty path, an image that can't be decoded, or an
	 * output file that can't be opened.
	 */
	public static String compressImageToSmall(String bigImage) {
		String smallImagePath;
		try {
			int sampleSize = 1;
			File file = new File(bigImage);
			Bitmap bitmap;
			if (TextUtils.isEmpty(bigImage)) {
				bitmap = null;
			} else {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;

				// With inJustDecodeBounds set, only the size is read into options and no pixels
				// are allocated.
				BitmapFactory.decodeFile(bigImage, options);

				int actualHeight = options.outHeight;
				int actualWidth = options.outWidth;
				if (actualHeight > 480 || actualWidth > 480) {

					// Takes the smaller of the rounded height and width ratios. A 1920-high,
					// 1080-wide image gives round(4.0) = 4 and round(2.25) = 2, so inSampleSize is
					// 2 and the result is 960 by 540. BitmapFactory treats a ratio that rounds to
					// 0 as 1.
					sampleSize = Math.round(actualHeight / 480.0F);
					int widthRatio = Math.round(actualWidth / 480.0F);
					if (sampleSize >= widthRatio)
						sampleSize = widthRatio;
				}
				options.inSampleSize = sampleSize;
				// This must be reset; otherwise the second decode would again return only the
				// bounds.
				options.inJustDecodeBounds = false;
				bitmap = BitmapFactory.decodeFile(bigImage, options);
			}
			if (bitmap != null) {
				smallImagePath = (new StringBuilder(String.valueOf(StorageUtils
						.getStorageDir())))
						.append("/small_").append(file.getName()).toString();

				FileOutputStream fos = new FileOutputStream(new File(
						smallImagePath));
				Logger.error(
						"RequestServerHelper",
						(new StringBuilder("small image path = "))
								.append(smallImagePath).toString());
				bitmap.compress(Bitmap.CompressFormat.JPEG,
						40, fos);
			} else {
				smallImagePath = "";
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			smallImagePath = "";
		}
		return smallImagePath;
	}

	/**
	 * Returns the time left until endTime as day, hour and minute counts, each followed by its
	 * unit text. A count that is zero or negative is left out, so an end time already past gives
	 * "". endTime must have a fractional part after a "."; that part is cut off before parsing
	 * "yyyy-MM-dd HH:mm:ss".
	 */
	public static String formatRemainingTime(String endTime) {
		if (TextUtils.isEmpty(endTime))
			return "";
		StringBuilder sb = new StringBuilder();
		DateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Date endDate = null;
		try {
			// Without a ".", lastIndexOf returns -1 and substring throws. The catch below then
			// returns "".
			endTime = endTime.substring(0, endTime.lastIndexOf("."));

			Logger.error("DateUtils", (new StringBuilder("time = ")).append(
					endTime).toString());

			endDate = formatter.parse(endTime);
			Date nowDate = new Date(System.currentTimeMillis());
			long diffTime = endDate.getTime() - nowDate.getTime();

			// Integer division splits the difference. For example, 95400000 ms is 1 day
			// (86400000), leaving 9000000, which is 2 hours (7200000) and 30 minutes.
			long day = diffTime / DateUtils.DAY_IN_MILLIS;
			long hour = (diffTime - day * DateUtils.DAY_IN_MILLIS) / DateUtils.HOUR_IN_MILLIS;
			long min = (diffTime - day * DateUtils.DAY_IN_MILLIS - hour * DateUtils.HOUR_IN_MILLIS) / DateUtils.MINUTE_IN_MILLIS;

			if (day > 0L)
				sb.append((new StringBuilder(String.valueOf(day))).append("\u5929")
						.toString());
			if (hour > 0L)
				sb.append((new StringBuilder(String.valueOf(hour))).append("\u5c0f\u65f6")
						.toString());
			if (min > 0L)
				sb.append((new StringBuilder(String.valueOf(min))).append("\u5206")
						.toString());
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		return sb.toString();
	}

	/**
	 * Returns the "OSET" value, or "" for empty or unreadable content.
	 */
	public static String getOset(String content) {
		String oset = "";
		if (TextUtils.isEmpty(content)) {
			return oset;
		}
		try {
			JSONObject object = new JSONObject(content);
			oset = object.getString("OSET");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return oset;
	}

	/**
	 * Returns the "ST" value, or "" when the key is missing or the JSON is bad.
	 */
	public static String getStatusText(String content) {
		String ST = "";
		try {
			JSONObject json_login = new JSONObject(content);
			ST = json_login.getString("ST");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ST;
	}

	/**
	 * Builds the TAP "11" profile map from the account id, token, and the name, nickname and
	 * remark under SBG, SCT and SEXT. The stored longitude and latitude, avatar, birthplace,
	 * address and nick icon are added only when non-empty. The map's JSON is appended to the
	 * cached list.
	 */
	public static void sendProfileUpdate(SmokeFireApplication application,
			String name, String nickName, String remark, String birthPlace,
			String address, String nickIcon, String avatar) {
		// The last known position, as LocationCallback keeps it.
		String longitude = SettingsStore.getInstance(application).getString2("longitude", "");
		String latitude = SettingsStore.getInstance(application).getString2("latitude", "");
		Map param = new HashMap();
		param.put("TAP", "11");
		param.put("TUID", SmokeFireApplication.userAccount);
		param.put("TUITAG", SmokeFireApplication.loginToken);
		param.put("SBG", name);
		param.put("SCT", nickName);
		param.put("SEXT", remark);
		if (!TextUtils.isEmpty(longitude)) {
			param.put("LO", longitude);
		}
		if (!TextUtils.isEmpty(latitude)) {
			param.put("LT", latitude);
		}
		// The avatar's key is whatever Constants.marker holds.
		if (!TextUtils.isEmpty(avatar))
			param.put(Constants.marker, avatar);
		if (!TextUtils.isEmpty(birthPlace))
			param.put("BART", birthPlace);
		if (!TextUtils.isEmpty(address))
			param.put("PAT", address);
		if (!TextUtils.isEmpty(nickIcon))
			param.put("SNICN", nickIcon);
		application.getCachedList().add(mapToJsonString(param));
	}

	/**
	 * Reads "STTE" with no State check and returns "" on failure.
	 */
	public static String getSetsIfSuccess(String content) {
		String STTE = "";
		try {
			JSONObject json = new JSONObject(content);
			STTE = json.getString("STTE");
		} catch (JSONException e) {
			e.printStackTrace();
			STTE = "";
		}
		return STTE;
	}

	/**
	 * Returns the "SET" value, or "" on failure.
	 */
	public static String getSetValue(String content) {
		String set = "";
		try {
			JSONObject jObj = new JSONObject(content);
			set = jObj.getString("SET");
		} catch (JSONException e) {
			e.printStackTrace();
			set = "";
		}
		return set;
	}

	/**
	 * Builds the TAP "5" party query with SBG and SCT paging and PTID always present. Type, date
	 * range, people count, friend id, list type, keyword and TPID are added only when non-empty.
	 * partyId is thus sent under both PTID and TPID when set, and mapToJsonString drops PTID when
	 * it is null.
	 */
	public static void sendNearlyParty(SmokeFireApplication application,
			String begin, String count, String partyType,
			String start_date, String end_date, String peopleCount, String friendId,
			String listType, String keyword, String partyId) {
		Logger.error("SendJsonUtils",
				(new StringBuilder("initNearlyParty tuid"))
						.append(SmokeFireApplication.userAccount).toString());
		Logger.error("SendJsonUtils",
				(new StringBuilder("initNearlyParty tuidTag"))
						.append(SmokeFireApplication.loginToken).toString());
		Map paramsMap = new HashMap();
		paramsMap.put("TAP", "5");
		paramsMap.put("TUID", SmokeFireApplication.userAccount);
		paramsMap.put("TUITAG", SmokeFireApplication.loginToken);
		paramsMap.put("SBG", begin);
		paramsMap.put("SCT", count);
		paramsMap.put("PTID", partyId);
		Logger.error("",
				(new StringBuilder("selectBeginDate = "))
						.append(start_date).append("select end date = ")
						.append(end_date).toString());
		if (!TextUtils.isEmpty(partyType))
			paramsMap.put("STYPE", partyType);
		if (!TextUtils.isEmpty(start_date))
			paramsMap.put("SBDATE", start_date);
		if (!TextUtils.isEmpty(end_date))
			paramsMap.put("SEDATE", end_date);
		if (!TextUtils.isEmpty(peopleCount))
			paramsMap.put("SPCOUNT", peopleCount);
		if (!TextUtils.isEmpty(friendId))
			paramsMap.put("TUPID", friendId);
		if (!TextUtils.isEmpty(listType))
			paramsMap.put("TUPT", listType);
		if (!TextUtils.isEmpty(keyword))
			paramsMap.put("KEY", keyword);
		if (!TextUtils.isEmpty(partyId))
			paramsMap.put("TPID", partyId);
		application.getCachedList().add(mapToJsonString(paramsMap));
	}

	/**
	 * Runs RC4 with the fixed key decoded from the Base64 constant; decryptData uses the same key.
	 * RC4 XORs data with a keystream, so decryptData(encryptData(x)) returns x. Each call starts
	 * from a fresh cipher state, so calls don't affect one another.
	 */
	public static byte[] encryptData(byte srcData[]) {
		byte key[] = Base64.decode("MDNhOTc2NTExZTJjYmUzYTdmMjY4MDhmYjdhZjNjMDU=",
				0);
		return rc4Process(srcData, key);
	}

	// RC4 stream cipher: key schedule, then keystream XOR
	private static byte[] rc4Process(byte data[], byte keyData[]) {
		// s is the permutation being shuffled, and k is the key repeated to fill 256 entries.
		int s[] = new int[256];
		int k[] = new int[256];
		int keyLength = keyData.length;
		// Keys shorter than 1 byte or longer than 256 bytes are rejected with
		// IllegalArgumentException.
		if (keyLength <= 0 || keyLength > 256)
			throw new IllegalArgumentException(
					"key must be between 1 and 256 bytes");
		for (int i = 0; i < 256; i++) {
			s[i] = i;
			k[i] = keyData[i % keyLength];
		}

		int j = 0;
		for (int i = 0; i < 256; i++) {
			// + binds tighter than &, so this is (j + s[i] + k[i]) mod 256. k[i] comes from a
			// signed byte and may be negative, but masking with 255 still gives the right index in
			// two's complement: -1 & 255 = 255.
			j = j + s[i] + k[i] & 255;
			int ts = s[i];
			s[i] = s[j];
			s[j] = ts;
		}

		byte result[] = new byte[data.length];
		int x = 0;
		int y = 0;
		for (int n = 0; n < data.length; n++) {
			// x steps by one and y by s[x], both mod 256. After the swap, s[s[x] + s[y] mod 256]
			// is the keystream byte XORed with data[n].
			x++;
			x &= 255;
			y = y + s[x] & 255;
			int ts = s[x];
			s[x] = s[y];
			s[y] = ts;
			result[n] = (byte) (s[s[x] + s[y] & 255] ^ data[n]);
		}
		return result;
	}

	/**
	 * Applies the same transformation and key as encryptData.
	 */
	public static byte[] decryptData(byte data[]) {
		byte key[] = Base64.decode("MDNhOTc2NTExZTJjYmUzYTdmMjY4MDhmYjdhZjNjMDU=",
				0);
		return rc4Process(data, key);
	}

	/**
	 * Returns the "GC" value, or "" on failure.
	 */
	public static String getGc(String content) {
		String gc;
		try {
			gc = new JSONObject(content).getString("GC");
		} catch (JSONException e) {
			e.printStackTrace();
			gc = "";
		}
		return gc;
	}

	/**
	 * Returns the "GMONE" value, or "" on failure.
	 */
	public static String getGmone(String content) {
		String gmone;
		try {
			gmone = new JSONObject(content).getString("GMONE");
		} catch (JSONException e) {
			e.printStackTrace();
			gmone = "";
		}
		return gmone;
	}

	/**
	 * Describes how long ago time was. -1 means never updated, and a time in the future gives the
	 * time_error text. Under a minute gives the just-now text. Otherwise whole minutes, hours,
	 * days, 30-day months or 360-day years, rounded down and followed by a unit, are placed into
	 * updated_at. For example, 5400000 ms ago is past an hour but under a day, so 5400000 /
	 * 3600000 = 1 hour.
	 */
	public static String formatTimeAgo(Context context, long time) {
		long diff = System.currentTimeMillis() - time;
		String text;
		// -1 is checked before the difference, because it would otherwise read as a time far in
		// the past.
		if (time == -1L) {
			text = context.getResources().getString(R.string.not_updated_yet);
		} else if (diff < 0L) {
			text = context.getResources().getString(R.string.time_error);
		} else if (diff < 60000L) {
			text = context.getResources().getString(R.string.updated_just_now);
		} else if (diff < 3600000L) {
			long value = diff / 60000L;
			String amount = (new StringBuilder(String.valueOf(value))).append(
					"\u5206\u949f").toString();
			text = String.format(context.getResources().getString(R.string.updated_at),
					amount);
		} else if (diff < 86400000L) {
			long value = diff / 3600000L;
			String amount = (new StringBuilder(String.valueOf(value))).append(
					"\u5c0f\u65f6").toString();
			text = String.format(context.getResources().getString(R.string.updated_at),
					amount);
		} else if (diff < 2592000000L) {
			long value = diff / 86400000L;
			String amount = (new StringBuilder(String.valueOf(value))).append(
					"\u5929").toString();
			text = String.format(context.getResources().getString(R.string.updated_at),
					amount);
		} else if (diff < 31104000000L) {
			long value = diff / 2592000000L;
			String amount = (new StringBuilder(String.valueOf(value))).append(
					"\u4e2a\u6708").toString();
			text = String.format(context.getResources().getString(R.string.updated_at),
					amount);
		} else {
			long value = diff / 31104000000L;
			String amount = (new StringBuilder(String.valueOf(value))).append(
					"\u5e74").toString();
			text = String.format(context.getResources().getString(R.string.updated_at),
					amount);
		}
		return text;
	}

	/**
	 * Reads the lowercase "sets" only when State is "1". Any other state, or bad JSON, gives "".
	 */
	public static String getSuccessSets(String content) {
		String sets = "";
		try {
			JSONObject json = new JSONObject(content);
			if (getState(content).equals("1")) {
				sets = json.getString("sets");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			sets = "";
		}
		return sets;
	}

	/**
	 * Returns "SELO" when State is "1", otherwise null.
	 */
	public static String getSelo(String content) {
		String selo = null;
		try {
			JSONObject json = new JSONObject(content);
			if (getState(content).equals("1")) {
				selo = json.getString("SELO");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return selo;
	}

	/**
	 * Returns "TUPT" only on success and when the key is present and not null, otherwise "".
	 */
	public static String getTupt(String content) {
		String tupt = "";
		try {
			JSONObject json = new JSONObject(content);
			if (getState(content).equals("1") && !json.isNull("TUPT")) {
				tupt = json.getString("TUPT");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			tupt = "";
		}
		return tupt;
	}

	/**
	 * Returns the part before the first space, so "d t" gives "d". A value with no space comes
	 * back whole, unlike getDatePrefix, which returns "".
	 */
	public static CharSequence getDatePart(String dateTime) {
		return TextUtils.isEmpty(dateTime) ? "" : dateTime.split(" ")[0];
	}

	/**
	 * Takes the part after the first space and drops everything from its last ":", so "yyyy-MM-dd
	 * HH:mm:ss" gives "HH:mm". Input with no space, or whose time part has no ":", throws.
	 */
	public static CharSequence getHourMinute(String dateTime) {
		String result;
		if (TextUtils.isEmpty(dateTime)) {
			result = "";
		} else {
			String time = dateTime.split(" ")[1];
			result = time.substring(0, time.lastIndexOf(":"));
			Logger.error("DateUtils", (new StringBuilder("time = ")).append(
					result).toString());
		}
		return result;
	}

	public static String getIi(String content) {
		String ii = null;
		try {
			JSONObject json = new JSONObject(content);
			if (getState(content).equals("1")) {
				ii = json.getString("II");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ii;
	}

	/**
	 * One bar (SELO "3"): SID names the bar, or a user whose bar room is asked for.
	 */
	public static void sendBarGet(SmokeFireApplication application,
			String id, String selo) {
		// Fixes the page to one row starting at "1", with an empty keyword and SET "1". selo and
		// id pass through unchanged.
		sendPartyUpdate(application, "1", "1", id, "", selo, "1");
	}

	/**
	 * Builds a TAP "13" query with paging and SET fixed to "1". KEY is added only when non-empty,
	 * whereas sendPartyUpdate sends KEY unless it is null.
	 */
	public static void sendSeloRequest(SmokeFireApplication application,
			String begin, String count, String key, String selo) {
		Map map = new HashMap();
		map.put("TAP", "13");
		map.put("TUID", SmokeFireApplication.userAccount);
		map.put("TUITAG", SmokeFireApplication.loginToken);
		map.put("SBG", begin);
		map.put("SCT", count);
		if (!TextUtils.isEmpty(key))
			map.put("KEY", key);
		map.put("SELO", selo);
		map.put("SET", "1");
		addCachedItem(application, mapToJsonString(map));
	}

	/**
	 * Returns the current local time as "yyyy-MM-dd HH:mm:ss". The debug log uses a different
	 * separator, but the returned text has a single space.
	 */
	public static String getNowDateTime() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		int second = calendar.get(Calendar.SECOND);
		Logger.debug("DateUtils", "getNowDateTime = " + year + "-"
				+ formatTwoDigits(month) + "-" + formatTwoDigits(day) + "- "
				+ formatTwoDigits(hour) + ":" + formatTwoDigits(minute) + ":"
				+ formatTwoDigits(second));
		return (new StringBuilder(String.valueOf(year))).append("-")
				.append(formatTwoDigits(month)).append("-")
				.append(formatTwoDigits(day)).append(" ")
				.append(formatTwoDigits(hour)).append(":")
				.append(formatTwoDigits(minute)).append(":")
				.append(formatTwoDigits(second)).toString();
	}

	/**
	 * Returns "PID" when State is "1", otherwise "". A success reply without PID also gives ""
	 * because the exception is caught.
	 */
	public static String getPid(String content) {
		String pid = "";
		try {
			JSONObject json = new JSONObject(content);
			if (getState(content).equals("1")) {
				pid = json.getString("PID");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return pid;
	}

	/**
	 * Builds the TAP "9" direct message. When content is JSON, as buildMessageJson produces,
	 * mapToJsonString nests it as an object under CT rather than as a string. The full content is
	 * also logged.
	 */
	public static void sendMessage(SmokeFireApplication application,
			String receiverId, String content) {
		Map map = new HashMap();
		map.put("TAP", "9");
		map.put("TUID", SmokeFireApplication.userAccount);
		map.put("TUITAG", SmokeFireApplication.loginToken);
		map.put("TURID", receiverId);
		map.put("CT", content);
		Logger.error("SendJsonUtils", (new StringBuilder(
				"send message content = ")).append(content).toString());
		addCachedItem(application, mapToJsonString(map));
	}

	/**
	 * Returns "ER" only when State is "0"; on success or bad JSON it returns null.
	 */
	public static String getErrorMessage(String content) {
		String error = null;
		try {
			JSONObject json = new JSONObject(content);
			if (getState(content).equals("0")) {
				error = json.getString("ER");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return error;
	}

	/**
	 * Returns midnight at the start of today, or of tomorrow for type "2", as "yyyy-MM-dd
	 * 00:00:00", and "" for an empty type. Paired with getPartyEndDate, type "1" spans today to
	 * tomorrow, "2" tomorrow to the day after, and "3" today to a week ahead.
	 */
	public static String getPartyBeginDate(String type) {
		String result;
		if (TextUtils.isEmpty(type)) {
			result = "";
		} else {
			Calendar calendar = Calendar.getInstance();
			if (type.equals("2")) {
				// Calendar.add carries over the end of a month or year, so day, month and year
				// stay consistent.
				calendar.add(Calendar.DAY_OF_MONTH, 1);
			}
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH) + 1;
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			Logger.debug("DateUtils", "getPartyBeginDate = " + year + "-"
					+ formatTwoDigits(month) + "-" + formatTwoDigits(day) + " "
					+ formatTwoDigits(0) + ":" + formatTwoDigits(0) + ":"
					+ formatTwoDigits(0));
			result = (new StringBuilder(String.valueOf(year))).append("-")
					.append(formatTwoDigits(month)).append("-")
					.append(formatTwoDigits(day)).append(" ")
					.append(formatTwoDigits(0)).append(":")
					.append(formatTwoDigits(0)).append(":")
					.append(formatTwoDigits(0)).toString();
		}
		return result;
	}

	/**
	 * Returns null for empty content or bad JSON. Otherwise it builds a LoginResult with the
	 * state, plus IOFL, TAP, TUITAG and TUID when State is "1", leaving those as empty strings for
	 * any other state. A success reply missing any of the four gives null.
	 */
	public static LoginResult parseLoginResult(String content) {
		LoginResult result;
		if (TextUtils.isEmpty(content)) {
			result = null;
		} else {
			try {
				JSONObject json = new JSONObject(content);
				String state = getState(content);
				String iofl = "";
				String tap = "";
				String tuiTag = "";
				String tuid = "";
				if (state.equals("1")) {
					iofl = json.getString("IOFL");
					tap = json.getString("TAP");
					tuiTag = json.getString("TUITAG");
					tuid = json.getString("TUID");
				}
				result = new LoginResult(state, iofl, tap, tuiTag, tuid);
			} catch (JSONException e) {
				e.printStackTrace();
				result = null;
			}
		}
		return result;
	}

	/**
	 * Returns midnight of today plus 1, 2 or 7 days for types "1", "2" and "3". Any other
	 * non-empty type gives today's midnight, and an empty type gives "".
	 */
	public static String getPartyEndDate(String type) {
		String result;
		if (TextUtils.isEmpty(type)) {
			result = "";
		} else {
			Calendar calendar = Calendar.getInstance();
			if (type.equals("1")) {
				calendar.add(Calendar.DAY_OF_MONTH, 1);
			} else if (type.equals("2")) {
				calendar.add(Calendar.DAY_OF_MONTH, 2);
			} else if (type.equals("3")) {
				calendar.add(Calendar.DAY_OF_MONTH, 7);
			}
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH) + 1;
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			Logger.debug("DateUtils", "getPartyEndDate = " + year + "-"
					+ formatTwoDigits(month) + "-" + formatTwoDigits(day) + " "
					+ formatTwoDigits(0) + ":" + formatTwoDigits(0) + ":"
					+ formatTwoDigits(0));
			result = (new StringBuilder(String.valueOf(year))).append("-")
					.append(formatTwoDigits(month)).append("-")
					.append(formatTwoDigits(day)).append(" ")
					.append(formatTwoDigits(0)).append(":")
					.append(formatTwoDigits(0)).append(":")
					.append(formatTwoDigits(0)).toString();
		}
		return result;
	}

	/**
	 * Builds TAP "15" with the bar id as TBID and data as SET.
	 */
	public static void sendBarSet(SmokeFireApplication application,
			String barId, String data) {
		Map map = new HashMap();
		map.put("TAP", "15");
		map.put("TUID", SmokeFireApplication.userAccount);
		map.put("TUITAG", SmokeFireApplication.loginToken);
		map.put("TBID", barId);
		map.put("SET", data);
		addCachedItem(application, mapToJsonString(map));
	}

	/**
	 * Reads the count from the optional "IC" key, where absent or null means 0 and an empty list.
	 * Each "PRS"+i entry is read as a string and parsed again, so both a nested object and an
	 * escaped string work. Every field is required, and one missing field turns the whole result
	 * into null.
	 */
	public static List parsePersons(String data) {
		List list;
		try {
			JSONObject json = new JSONObject(data);
			list = new ArrayList();
			int count = !json.isNull("IC") ? json.getInt("IC") : 0;
			for (int i = 0; i < count; i++) {
				JSONObject record = new JSONObject(json.getString((new StringBuilder(
						"PRS")).append(i).toString()));
				PersonBean item = new PersonBean();
				item.setAge(record.getString("AGE"));
				item.setUid(record.getString("UID"));
				item.setIbi(record.getString("IBI"));
				item.setInp(record.getString("INP"));
				item.setSex(record.getString("SEX"));
				item.setDistanceYou(record.getString("DIY"));
				item.setTimg(record.getString("TIMG"));
				item.setIw(record.getString("IW"));
				item.setIh(record.getString("IH"));
				item.setV(record.getString("V"));
				item.setNickName(record.getString("NNM"));
				item.setRemark(record.getString("RMK"));
				list.add(item);
			}
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}

	/**
	 * Pads single digits, so 7 gives "07" and 12 gives "12". Used for the month, day, hour, minute
	 * and second fields.
	 */
	public static String formatTwoDigits(int value) {
		return value >= 10 ? (new StringBuilder(String.valueOf(value)))
				.toString() : "0" + value;
	}

	/**
	 * Builds TAP "21" with the friend id.
	 */
	public static void sendFriendRequest(SmokeFireApplication application,
			String friendId) {
		Map map = new HashMap();
		map.put("TAP", "21");
		map.put("TUID", SmokeFireApplication.userAccount);
		map.put("TUITAG", SmokeFireApplication.loginToken);
		map.put("FriendID", friendId);
		addCachedItem(application, mapToJsonString(map));
	}

	/**
	 * Nothing is queued when cb is null. Otherwise builds TAP "14" with the image type and the
	 * bean's small and big paths.
	 */
	public static void sendPartyImage(SmokeFireApplication application,
			CredentialBean cb, String imageType) {
		if (cb != null) {
			Logger.debug("SendJsonUtils", "partyImg 3 ..... ");
			Map map = new HashMap();
			map.put("TAP", "14");
			map.put("TUID", SmokeFireApplication.userAccount);
			map.put("TUITAG", SmokeFireApplication.loginToken);
			map.put("IT", imageType);
			map.put("SIP", cb.getSmallPath());
			map.put("BigPath", cb.getBigPath());
			addCachedItem(application, mapToJsonString(map));
		}
	}

	/**
	 * Reads BC bars from "BAS"+i. Unlike parseBarInfoList it doesn't check State, so a failure
	 * reply without BC gives null.
	 */
	public static List parseBarList(String data) {
		List list;
		try {
			JSONObject json = new JSONObject(data);
			list = new ArrayList();
			int count = json.getInt("BC");
			for (int i = 0; i < count; i++) {
				JSONObject bar = new JSONObject(json.getString((new StringBuilder(
						"BAS")).append(i).toString()));
				BarInfo item = new BarInfo();
				item.setBarImg(bar.getString("TBIMG"));
				item.setBarName(bar.getString("TBNE"));
				item.setBarAddress(bar.getString("AD"));
				item.setDistanceYou(bar.getString("DIY"));
				item.setBarId(bar.getString("TBID"));
				list.add(item);
			}
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}

	/**
	 * Returns the date part only when the value contains a space, otherwise "".
	 */
	public static String getDatePrefix(String dateTime) {
		return !TextUtils.isEmpty(dateTime) && dateTime.contains(" ") ? dateTime
				.split(" ")[0] : "";
	}

	/**
	 * Builds TAP "33" with SK, OGID and OTUID added only when non-empty, and SET always.
	 * sendSearchWithOptions sends the same map plus paging.
	 */
	public static void sendSearchFilter(SmokeFireApplication application,
			String groupId, String userId, String data, String key) {
		Map map = new HashMap();
		map.put("TAP", "33");
		map.put("TUID", SmokeFireApplication.userAccount);
		map.put("TUITAG", SmokeFireApplication.loginToken);
		if (!TextUtils.isEmpty(key))
			map.put("SK", key);
		if (!TextUtils.isEmpty(groupId))
			map.put("OGID", groupId);
		if (!TextUtils.isEmpty(userId))
			map.put("OTUID", userId);
		map.put("SET", data);
		addCachedItem(application, mapToJsonString(map));
	}

	/**
	 * Formats "yyyy-MM-dd HH:mm..." for a chat list. A different year gives "yyyy-MM-dd HH:mm" and
	 * a different month "MM-dd HH:mm". Today gives a fixed prefix plus "HH:mm", and one or two
	 * days back each get another prefix. Three or more days back gives "MM-dd HH:mm". Parts are
	 * compared as strings with the zero-padded current values, so the input must be zero-padded. A
	 * later day in the same month returns "".
	 */
	public static String formatChatTime(String time) {
		System.out.println("------" + time);
		if (!TextUtils.isEmpty(time)) {
			String date = time.split(" ")[0];
			String clock = time.split(" ")[1];
			String year = date.split("-")[0];
			String month = date.split("-")[1];
			String day = date.split("-")[2];
			String hour = clock.split(":")[0];
			String minute = clock.split(":")[1];
			clock.split(":");
			if (!year.equals(getCurrentYear())) {
				return (new StringBuilder(String.valueOf(date))).append(" ")
						.append(hour).append(":").append(minute).toString();
			}
			if (!month.equals(getCurrentMonth())) {
				return (new StringBuilder(String.valueOf(month))).append("-")
						.append(day).append(" ").append(hour).append(":")
						.append(minute).toString();
			}
			if (day.equals(getCurrentDay())) {
				return "\u4eca\u5929" + hour + ":" + minute;
			}
			// Counts days back within the current month only. A message on day "03" when today is
			// "05" gives 2 and takes the second prefix.
			Integer dayValue = Integer.parseInt(day);
			Integer dayDiff = Integer.valueOf(Integer.parseInt(getCurrentDay()))
					.intValue() - dayValue.intValue();
			if (dayDiff.intValue() == 1) {
				return "\u6628\u5929" + hour + ":" + minute;
			}
			if (dayDiff.intValue() == 2) {
				return "\u524d\u5929" + hour + ":" + minute;
			}
			if (dayDiff.intValue() > 2) {
				return (new StringBuilder(String.valueOf(month))).append("-")
						.append(day).append(" ").append(hour).append(":")
						.append(minute).toString();
			}
		}
		return "";
	}

	/**
	 * Reads parties from "PTS"+i when State is "1". OBJ, MWASTE, WWASTE, CIV and CSEX are
	 * optional; all other fields are required. Returns null when State isn't "1", when a required
	 * field is missing, or on bad JSON.
	 */
	public static List parsePartyList(String data) {
		try {
			JSONObject json = new JSONObject(data);
			String state = getState(data);
			List list = new ArrayList();
			if (state.equals("1")) {
				int count = json.getInt("IC");
				for (int i = 0; i < count; i++) {
					JSONObject record = new JSONObject(json.getString((new StringBuilder(
							"PTS")).append(i).toString()));
					PartyInfo item = new PartyInfo();
					item.setPartyId(record.getString("PID"));
					item.setDistanceYou(record.getString("DIY"));
					item.setPc(record.getString("PC"));
					item.setWe(record.getString("WE"));
					item.setJc(record.getString("JC"));
					item.setRc(record.getString("RC"));
					item.setAddress(record.getString("AD"));
					item.setSb(record.getString("SB"));
					item.setSbm(record.getString("SBM"));
					item.setRemark(record.getString("Remark"));
					item.setCuid(record.getString("CUID"));
					item.setCuim(record.getString("CUIM"));
					item.setCun(record.getString("CUN"));
					item.setIp(record.getString("IP"));
					item.setEd(record.getString("ED"));
					item.setBd(record.getString("BD"));
					item.setBarName(record.getString("BarN"));
					item.setBarId(record.getString("BarID"));
					item.setIjs(record.getString("IJS"));
					item.setWjc(record.getString("WJC"));
					item.setMjc(record.getString("MJC"));
					if (!record.isNull("OBJ"))
						item.setObj(record.getString("OBJ"));
					if (!record.isNull("MWASTE"))
						item.setMwaste(record.getString("MWASTE"));
					if (!record.isNull("WWASTE"))
						item.setWwaste(record.getString("WWASTE"));
					if (!record.isNull("CIV"))
						item.setCiv(record.getString("CIV"));
					if (!record.isNull("CSEX"))
						item.setCsex(record.getString("CSEX"));
					list.add(item);
				}
				return list;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Builds TAP "33" like sendSearchFilter, plus SBG and SCT paging.
	 */
	public static void sendSearchWithOptions(SmokeFireApplication application,
			String groupId, String userId, String data, String key,
			String begin, String count) {
		Map map = new HashMap();
		map.put("TAP", "33");
		map.put("TUID", SmokeFireApplication.userAccount);
		map.put("TUITAG", SmokeFireApplication.loginToken);
		if (!TextUtils.isEmpty(key))
			map.put("SK", key);
		if (!TextUtils.isEmpty(groupId))
			map.put("OGID", groupId);
		if (!TextUtils.isEmpty(userId))
			map.put("OTUID", userId);
		map.put("SBG", begin);
		map.put("SCT", count);
		map.put("SET", data);
		addCachedItem(application, mapToJsonString(map));
	}

	/**
	 * Reads the same records as parsePartyList, but CUN takes the locally stored nick_name and IP
	 * is always "1" rather than coming from the reply. IJS is optional here, and CUN, IP, WJC, MJC
	 * and CSEX are not read from the reply.
	 */
	public static List parseMyParties(Context context, String data) {
		try {
			String nickName = SettingsStore.getInstance(context).getString2(
					"nick_name", "");
			JSONObject json = new JSONObject(data);
			String state = getState(data);
			List list = new ArrayList();
			if (state.equals("1")) {
				int count = json.getInt("IC");
				for (int i = 0; i < count; i++) {
					JSONObject record = new JSONObject(json.getString((new StringBuilder(
							"PTS")).append(i).toString()));
					PartyInfo item = new PartyInfo();
					item.setPartyId(record.getString("PID"));
					item.setDistanceYou(record.getString("DIY"));
					item.setPc(record.getString("PC"));
					item.setWe(record.getString("WE"));
					item.setJc(record.getString("JC"));
					item.setRc(record.getString("RC"));
					item.setAddress(record.getString("AD"));
					item.setSb(record.getString("SB"));
					item.setSbm(record.getString("SBM"));
					item.setRemark(record.getString("Remark"));
					item.setCuid(record.getString("CUID"));
					item.setCun(nickName);
					item.setCuim(record.getString("CUIM"));
					item.setEd(record.getString("ED"));
					item.setBd(record.getString("BD"));
					item.setBarName(record.getString("BarN"));
					item.setBarId(record.getString("BarID"));
					item.setIp("1");
					if (!record.isNull("OBJ"))
						item.setObj(record.getString("OBJ"));
					if (!record.isNull("IJS"))
						item.setIjs(record.getString("IJS"));
					if (!record.isNull("MWASTE"))
						item.setMwaste(record.getString("MWASTE"));
					if (!record.isNull("WWASTE"))
						item.setWwaste(record.getString("WWASTE"));
					if (!record.isNull("CIV"))
						item.setCiv(record.getString("CIV"));
					list.add(item);
				}
				return list;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns the four-digit current year that formatChatTime compares against.
	 */
	public static String getCurrentYear() {
		int year = Calendar.getInstance().get(Calendar.YEAR);
		return (new StringBuilder(String.valueOf(year))).toString();
	}

	/**
	 * Builds TAP "42" with the group id as GID.
	 */
	public static void sendGroupQuit(SmokeFireApplication application,
			String groupId) {
		Map map = new HashMap();
		map.put("TAP", "42");
		map.put("TUID", SmokeFireApplication.userAccount);
		map.put("TUITAG", SmokeFireApplication.loginToken);
		map.put("GID", groupId);
		addCachedItem(application, mapToJsonString(map));
	}

	/**
	 * Returns the current month zero-padded, so it matches the month field of "yyyy-MM-dd" text.
	 */
	public static String getCurrentMonth() {
		int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
		return (new StringBuilder(String.valueOf(formatTwoDigits(month))))
				.toString();
	}

	/**
	 * Returns the current day zero-padded, for the same string comparison.
	 */
	public static String getCurrentDay() {
		int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		return (new StringBuilder(String.valueOf(formatTwoDigits(day))))
				.toString();
	}

	/**
	 * Builds TAP "34" with the group id as GID.
	 */
	public static void sendGroupJoin(SmokeFireApplication application,
			String groupId) {
		Map map = new HashMap();
		map.put("TAP", "34");
		map.put("TUID", SmokeFireApplication.userAccount);
		map.put("TUITAG", SmokeFireApplication.loginToken);
		map.put("GID", groupId);
		addCachedItem(application, mapToJsonString(map));
	}

	/**
	 * Drops the last ":" and everything after it, so "HH:mm:ss" gives "HH:mm". Returns "" for
	 * empty input. Text with no ":" throws StringIndexOutOfBoundsException.
	 */
	public static String trimSeconds(String time) {
		return !TextUtils.isEmpty(time) ? time.substring(0,
				time.lastIndexOf(":")) : "";
	}

	/**
	 * Returns false for empty text. Otherwise it compares parseDateToMillis with the current time,
	 * so text that doesn't parse (and gives 0) counts as past.
	 */
	public static boolean isPastTime(String time) {
		return !TextUtils.isEmpty(time)
				&& parseDateToMillis(time) < System.currentTimeMillis();
	}

	/**
	 * Synchronized on the class object. None of the other senders take that lock.
	 */
	public static synchronized void sendPartyEdit(SmokeFireApplication application,
			String id, String data) {
		Map map = new HashMap();
		map.put("TAP", "45");
		map.put("TUID", SmokeFireApplication.userAccount);
		map.put("TUITAG", SmokeFireApplication.loginToken);
		map.put("PTID", id);
		map.put("SET", data);
		addCachedItem(application, mapToJsonString(map));
	}

	/**
	 * Builds TAP "47" with a fixed page size of "10" starting at begin.
	 */
	public static void sendPartyReport(SmokeFireApplication application,
			String partyId, String begin) {
		Map map = new HashMap();
		map.put("TAP", "47");
		map.put("TUID", SmokeFireApplication.userAccount);
		map.put("TUITAG", SmokeFireApplication.loginToken);
		map.put("PID", partyId);
		map.put("SBG", begin);
		map.put("SCT", "10");
		addCachedItem(application, mapToJsonString(map));
	}

	/**
	 * Builds TAP "46" with party id, content and receiver. sendMessageReportAlt builds the
	 * identical request.
	 */
	public static void sendMessageReport(SmokeFireApplication application,
			String partyId, String content, String receiverId) {
		Map map = new HashMap();
		map.put("TAP", "46");
		map.put("TUID", SmokeFireApplication.userAccount);
		map.put("TUITAG", SmokeFireApplication.loginToken);
		map.put("PID", partyId);
		map.put("CT", content);
		map.put("TU_RID", receiverId);
		addCachedItem(application, mapToJsonString(map));
	}

	public static void sendMessageReportAlt(SmokeFireApplication application,
			String partyId, String content, String receiverId) {
		Map map = new HashMap();
		map.put("TAP", "46");
		map.put("TUID", SmokeFireApplication.userAccount);
		map.put("TUITAG", SmokeFireApplication.loginToken);
		map.put("PID", partyId);
		map.put("CT", content);
		map.put("TU_RID", receiverId);
		addCachedItem(application, mapToJsonString(map));
	}

	/**
	 * Builds TAP "8" with the same fields as sendTagSet's TAP "7".
	 */
	public static void sendPartyTagSet(SmokeFireApplication application,
			String groupId, String userId, String set) {
		Map map = new HashMap();
		map.put("TAP", "8");
		map.put("TUID", SmokeFireApplication.userAccount);
		map.put("TUITAG", SmokeFireApplication.loginToken);
		map.put("TGID", groupId);
		map.put("TURID", userId);
		map.put("SET", set);
		addCachedItem(application, mapToJsonString(map));
	}

	/**
	 * Builds TAP "27" with data as SET.
	 */
	public static void sendPartyRemove(SmokeFireApplication application,
			String data) {
		Map map = new HashMap();
		map.put("TAP", "27");
		map.put("TUID", SmokeFireApplication.userAccount);
		map.put("TUITAG", SmokeFireApplication.loginToken);
		map.put("SET", data);
		addCachedItem(application, mapToJsonString(map));
	}

	/**
	 * Builds TAP "30" with data1 as PI and data2 under the lowercase "sets".
	 */
	public static void sendPartyWithSets(SmokeFireApplication application,
			String data1, String data2) {
		Map map = new HashMap();
		map.put("TAP", "30");
		map.put("TUID", SmokeFireApplication.userAccount);
		map.put("TUITAG", SmokeFireApplication.loginToken);
		map.put("PI", data1);
		map.put("sets", data2);
		addCachedItem(application, mapToJsonString(map));
	}

	/**
	 * On State "1", reads the profile fields, all required except TINV, ALLMONEY and GETMONEY. It
	 * then builds four lists: groups (GC entries "GP"+i), banners (only when BC exists, otherwise
	 * null), parties (PTC entries "PT"+j) and images (IC entries "CIMAGE"+i). For any other state,
	 * ER must be present. A missing required key gives null.
	 */
	public static ProductBean parseReceiverInfo(String content) {
		ProductBean info;
		try {
			Logger.debug("JsonUtils", (new StringBuilder("receiver 2  ...."))
					.append(content).toString());
			JSONObject json = new JSONObject(content);
			String state = getState(content);
			String error = "";
			String nickname = "";
			String birthday = "";
			String verified = "";
			String gender = "";
			String signature = "";
			String imgBigPic = "";
			String imgScanPic = "";
			String avatarId = "";
			String avatarPath = "";
			String phone = "";
			String distance = "";
			String userId = "";
			String allMoney = "";
			String payMoney = "";
			String income = "";
			List groups = null;
			List banners = null;
			List parties = null;
			List images = null;
			if (state.equals("1")) {
				nickname = json.getString("TUNNME");
				birthday = json.getString("TUBD");
				verified = json.getString("TUR");
				gender = json.getString("TSEX");
				signature = json.getString("TUIS");
				imgBigPic = json.getString("PICB");
				imgScanPic = json.getString("PICS");
				avatarId = json.getString("TTID");
				avatarPath = json.getString("TTPath");
				phone = json.getString("TPNMBER");
				distance = json.getString("DIY");
				userId = json.getString("FriendID");
				if (!json.isNull("TINV"))
					allMoney = json.getString("TINV");
				if (!json.isNull("ALLMONEY")) {
					payMoney = json.getString("ALLMONEY");
				}
				if (!json.isNull("GETMONEY")) {
					income = json.getString("GETMONEY");
				}

				Logger.debug("JsonUtils",
						(new StringBuilder("receiver 3  ....")).toString());
				groups = new ArrayList();
				int GC = json.getInt("GC");
				for (int i = 0; i < GC; i++) {
					JSONObject group = new JSONObject(
							json.getString((new StringBuilder(
									"GP")).append(i).toString()));
					MetricBean infoBean = new MetricBean();
					infoBean.setName(group.getString("GID"));
					infoBean.setValue(group.getString("GName"));
					infoBean.ignoreTag(group.getString("GII"));
					infoBean.setUnit(group.getString("GI"));
					infoBean.ignoreName(group.getString("CCID"));
					groups.add(infoBean);
				}

				if (!json.isNull("BC")) {
					banners = new ArrayList();
					int bannerCount = json.getInt("BC");
					for (int i = 0; i < bannerCount; i++) {
						JSONObject banner = new JSONObject(
								json
										.getString((new StringBuilder("BR"))
												.append(i).toString()));
						BannerGroup bannerGroup = new BannerGroup();
						bannerGroup.setBannerId(banner.getString("BID"));
						bannerGroup.setBannerName(banner.getString("BName"));
						if (!banner.isNull("BI"))
							bannerGroup.setBannerImage(banner.getString("BI"));
						if (!banner.isNull("BII"))
							bannerGroup.setBannerImageId(banner.getString("BII"));
						banners.add(bannerGroup);
					}
				}
				parties = new ArrayList();
				int PTC = json.getInt("PTC");
				for (int j = 0; j < PTC; j++) {
					JSONObject party = new JSONObject(
							json.getString((new StringBuilder("PT"))
									.append(j).toString()));
					ExtraBean extraBean = new ExtraBean();

					Log.d("77uu777", (new StringBuilder("777777")).append(
							extraBean).toString());
					extraBean.setValue1(party.getString("PTID"));
					extraBean.setValue2(party.getString("PTName"));
					extraBean.noop(party.getString("PTII"));
					extraBean.setValue3(party.getString("PTI"));
					extraBean.setValue4(party.getString("CPID"));
					extraBean.setValue5(party.getString("JT"));
					parties.add(extraBean);
				}
				images = new ArrayList();
				int imageCount = json.getInt("IC");
				for (int i = 0; i < imageCount; i++) {
					JSONObject image = new JSONObject(
							json
									.getString((new StringBuilder("CIMAGE"))
											.append(i).toString()));
					BaseInfo baseInfo = new BaseInfo();
					baseInfo.setName(image.getString("TIID"));
					baseInfo.setCode(image.getString("PATH"));
					images.add(baseInfo);
				}

			} else {
				error = json.getString("ER");
			}
			// Arguments go to the constructor by position, in an order that differs from the read
			// order: phone comes before signature.
			info = new ProductBean(state, error, nickname, birthday,
					verified, gender, phone, signature, imgBigPic, imgScanPic,
					avatarId, avatarPath, distance, userId, groups, banners, parties, images,
					allMoney, payMoney, income);
		} catch (JSONException e) {
			info = null;
			e.printStackTrace();
		}
		return info;
	}

	/**
	 * Builds TAP "10" with the friend id as FTUID, the message id as MSID, and SET.
	 */
	public static void sendFriendMessageSet(SmokeFireApplication application,
			String friendId, String messageId, String set) {
		Map map = new HashMap();
		map.put("TAP", "10");
		map.put("TUID", SmokeFireApplication.userAccount);
		map.put("TUITAG", SmokeFireApplication.loginToken);
		map.put("SET", set);
		map.put("FTUID", friendId);
		map.put("MSID", messageId);
		addCachedItem(application, mapToJsonString(map));
	}

	/**
	 * Does nothing for an empty group id; otherwise builds TAP "44" with TGID.
	 */
	public static void sendGroupDismiss(SmokeFireApplication application,
			String groupId) {
		if (TextUtils.isEmpty(groupId))
			return;
		Map map = new HashMap();
		map.put("TAP", "44");
		map.put("TUID", SmokeFireApplication.userAccount);
		map.put("TUITAG", SmokeFireApplication.loginToken);
		map.put("TGID", groupId);
		addCachedItem(application, mapToJsonString(map));
	}

	/**
	 * Does nothing for an empty group id; otherwise builds TAP "58" with TGID.
	 */
	public static void sendGroupLeave(SmokeFireApplication application,
			String groupId) {
		if (TextUtils.isEmpty(groupId))
			return;
		Map map = new HashMap();
		map.put("TAP", "58");
		map.put("TUID", SmokeFireApplication.userAccount);
		map.put("TUITAG", SmokeFireApplication.loginToken);
		map.put("TGID", groupId);
		addCachedItem(application, mapToJsonString(map));
	}

	/**
	 * Builds TAP "4" with the friend id as FTUID and SET.
	 */
	public static void sendFriendSet(SmokeFireApplication application,
			String friendId, String set) {
		Map map = new HashMap();
		map.put("TAP", "4");
		map.put("TUID", SmokeFireApplication.userAccount);
		map.put("TUITAG", SmokeFireApplication.loginToken);
		map.put("SET", set);
		map.put("FTUID", friendId);
		addCachedItem(application, mapToJsonString(map));
	}

	/**
	 * On success returns an ItemListBean of the state, "", the ITC count as text, ST and the
	 * "IMS"+i records. Otherwise returns null.
	 */
	public static ItemListBean parseImageSetList(String data) {
		JSONObject json = null;
		try {
			json = new JSONObject(data);
			String state = getState(data);
			if (state.equals("1")) {
				String st = json.getString("ST");
				List list = new ArrayList();
				int COUNT = json.getInt("ITC");
				for (int i = 0; i < COUNT; i++) {
					JSONObject image = new JSONObject(json.getString((new StringBuilder(
							"IMS")).append(i).toString()));
					TitleBean item = new TitleBean();
					item.ignoreHint(image.getString("IID"));
					item.setTitle(image.getString("IMP"));
					item.setContent(image.getString("ISID"));
					list.add(item);
				}

				return new ItemListBean(state, "",
						(new StringBuilder(String.valueOf(COUNT))).toString(),
						st, list);
			}
			json.getString("ER");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Builds TAP "25" with FID and PID added only when non-empty. RMA and RT are sent unless null.
	 */
	public static void sendPartyReportRecord(SmokeFireApplication application,
			String partyId1, String partyId2, String type, String content) {
		Logger.error(
				"SendJsonUtils",
				(new StringBuilder("party_id = ")).append(partyId2)
						.append(",,reportType = ").append(type)
						.append(",,remark = ").append(content).toString());
		Map map = new HashMap();
		map.put("TAP", "25");
		map.put("TUID", SmokeFireApplication.userAccount);
		map.put("TUITAG", SmokeFireApplication.loginToken);
		if (!TextUtils.isEmpty(partyId1))
			map.put("FID", partyId1);
		if (!TextUtils.isEmpty(partyId2))
			map.put("PID", partyId2);
		map.put("RMA", content);
		map.put("RT", type);
		addCachedItem(application, mapToJsonString(map));
	}

	/**
	 * Unlike most parsers here, it returns a list rather than null on failure: empty for a failure
	 * state, or the records parsed before a JSON error.
	 */
	public static List parseGroupRequests(String data) {
		List list = new ArrayList();
		JSONObject json = null;
		try {
			json = new JSONObject(data);
			String state = getState(data);
			if (state.equals("1")) {
				int count = json.getInt("GC");
				for (int i = 0; i < count; i++) {
					JSONObject record = new JSONObject(json.getString((new StringBuilder(
							"GRS")).append(i).toString()));
					OrderBean item = new OrderBean();
					item.setCustomerName(record.getString("GCreater"));
					item.setOrderId(record.getString("GCT"));
					item.setStatus(record.getString("GI"));
					item.setAddress(record.getString("GName"));
					item.setTotal(record.getString("GID"));
					item.ignoreHint(record.getString("Level"));
					item.ignoreDiscount(record.getString("MaxProson"));
					item.ignoreDetail(record.getString("Proson"));
					item.setPhone(record.getString("Remark"));
					item.setNote(record.getString("GIID"));
					list.add(item);
				}
				return list;
			}
			json.getString("ER");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Builds a TAP "13" query with SID added only when non-empty. KEY, SELO and SET are always
	 * put, and mapToJsonString drops them only when null.
	 */
	public static void sendPartyUpdate(SmokeFireApplication application,
			String begin, String count, String id, String keyword,
			String selo, String set) {
		Map map = new HashMap();
		map.put("TAP", "13");
		map.put("TUID", SmokeFireApplication.userAccount);
		map.put("TUITAG", SmokeFireApplication.loginToken);
		map.put("SBG", begin);
		map.put("SCT", count);
		if (!TextUtils.isEmpty(id))
			map.put("SID", id);
		map.put("KEY", keyword);
		map.put("SELO", selo);
		map.put("SET", set);
		addCachedItem(application, mapToJsonString(map));
	}

	/**
	 * Builds TAP "18" with ST and UITID, adding PGID only when non-empty.
	 */
	public static void sendUserItem(SmokeFireApplication application,
			String inicheck, String st, String avatar) {
		Map map = new HashMap();
		map.put("TAP", "18");
		map.put("ST", st);
		map.put("TUID", SmokeFireApplication.userAccount);
		map.put("TUITAG", SmokeFireApplication.loginToken);
		map.put("UITID", inicheck);
		if (!TextUtils.isEmpty(avatar))
			map.put("PGID", avatar);
		addCachedItem(application, mapToJsonString(map));
	}

	/**
	 * Reads GISC items from "GIS"+i on success, otherwise returns null.
	 */
	public static List parseGroupItems(String data) {
		JSONObject json = null;
		try {
			json = new JSONObject(data);
			String state = getState(data);
			if (state.equals("1")) {
				List list = new ArrayList();
				int count = json.getInt("GISC");
				for (int i = 0; i < count; i++) {
					JSONObject item = new JSONObject(json.getString((new StringBuilder(
							"GIS")).append(i).toString()));
					ExtendedInfo info = new ExtendedInfo();
					info.ignoreRank(item.getString("GIID"));
					info.setImageId(item.getString("IMGI"));
					info.setImage(item.getString("IMG"));
					info.ignoreLevel(item.getString("TGIT"));
					info.ignoreScore(item.getString("IU"));
					list.add(info);
				}
				return list;
			}
			json.getString("ER");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Builds TAP "7" with group id, user id and SET.
	 */
	public static void sendTagSet(SmokeFireApplication application,
			String groupId, String userId, String set) {
		Map map = new HashMap();
		map.put("TAP", "7");
		map.put("TUID", SmokeFireApplication.userAccount);
		map.put("TUITAG", SmokeFireApplication.loginToken);
		map.put("TGID", groupId);
		map.put("TURID", userId);
		map.put("SET", set);
		addCachedItem(application, mapToJsonString(map));
	}

	/**
	 * Reads GPSC members from "GProson"+i on success, otherwise returns null.
	 */
	public static List parseGroupPersons(String content) {
		try {
			JSONObject jobj = new JSONObject(content);
			if (getState(content).equals("1")) {
				List arraylist = new ArrayList();
				int count = jobj.getInt("GPSC");
				for (int i = 0; i < count; i++) {
					JSONObject object = new JSONObject(
							jobj.getString((new StringBuilder("GProson"))
									.append(i).toString()));
					ContactBean bean = new ContactBean();
					bean.setEmail(object.getString("PID"));
					bean.setPhone(object.getString("PI"));
					bean.setName(object.getString("PN"));
					bean.ignoreTag(object.getString("PS"));
					bean.ignoreNote(object.getString("PR"));
					arraylist.add(bean);
				}
				return arraylist;
			}
			jobj.getString("ER");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Builds TAP "23", which, like the login request, carries no TUID or TUITAG. PN and VC are
	 * added only when non-empty, and ST always.
	 */
	public static void sendVerifyCode(SmokeFireApplication application,
			String phone, String code, String step) {
		Map map = new HashMap();
		map.put("TAP", "23");
		if (!TextUtils.isEmpty(phone))
			map.put("PN", phone);
		if (!TextUtils.isEmpty(code))
			map.put("VC", code);
		map.put("ST", step);
		addCachedItem(application, mapToJsonString(map));
	}

	/**
	 * Reads RUC users from "RUS"+j on success, passing ptid to every bean. Otherwise returns null.
	 */
	public static List parseRelatedUsers(String data, String ptid) {

		try {
			JSONObject object = new JSONObject(data);
			String state = getState(data);
			if (state.equals("1")) {
				ArrayList list = new ArrayList();
				int count = object.getInt("RUC");
				for (int j = 0; j < count; j++) {
					JSONObject user = new JSONObject(object.getString((new StringBuilder(
							"RUS")).append(j).toString()));
					ProfileBean2 bean = new ProfileBean2();
					bean.setValue2(user.getString("UI"));
					bean.setValue3(user.getString("UNN"));
					bean.setValue5(user.getString("UPN"));
					bean.noop3(user.getString("UR"));
					bean.setValue4(user.getString("US"));
					bean.setValue1(user.getString("UT"));
					bean.noop2(user.getString("IJS"));
					bean.noop(ptid);
					bean.setValue6(user.getString("UA"));
					list.add(bean);
				}

				return list;
			}
			object.getString("ER");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * People near (TAP 3, reply 1011): a page from begin, count rows, sex ("1"/"2", else any),
	 * the in-a-bar and in-a-party filters, keyword, OSET tag and the position.
	 */
	public static void sendNearlyPeople(SmokeFireApplication application, String begin,
			String count, String sex, String inBar, String inParty, String key, String tag,
			String longitude, String latitude) {
		// Each filter, including LO and LT, is sent only when non-empty.
		sendPeopleQuery(application, begin, count, "SEX", sex, "ISBAR", inBar, "ISPARTY", inParty,
				"KEY", key, "OSET", tag, "LO", longitude, "LT", latitude);
	}

	/**
	 * People search (TAP 3, reply 1011): a page from begin, count rows, sex "0" any, the keyword
	 * (nickname, id or phone) and a tag the server echoes as OSET ("520": the recommended list).
	 * The optional height, sex, weight and style filters go only when set.
	 */
	public static void sendSearchParty(SmokeFireApplication application,
			String begin, String count, String sex, String height, String userSex,
			String key, String tag, String weight, String style) {
		// Here sex goes as SEX and userSex as TSEX, each only when non-empty.
		sendPeopleQuery(application, begin, count, "SEX", sex, "KEY", key, "OSET", tag,
				"TUHeight", height, "TSEX", userSex, "TUWeight", weight, "STYLE", style);
	}

	/** A TAP 3 page from begin, count rows; of the name, value pairs only those set go. */
	private static void sendPeopleQuery(SmokeFireApplication application, String begin,
			String count, String... fields) {
		Map map = new HashMap();
		map.put("TAP", "3");
		map.put("TUID", SmokeFireApplication.userAccount);
		map.put("TUITAG", SmokeFireApplication.loginToken);
		map.put("SBG", begin);
		map.put("SCT", count);
		// Reads pairs two at a time, so fields must have an even length; an odd length throws
		// ArrayIndexOutOfBoundsException. ("SEX", "", "KEY", "abc") adds only KEY.
		for (int i = 0; i < fields.length; i += 2) {
			if (!TextUtils.isEmpty(fields[i + 1]))
				map.put(fields[i], fields[i + 1]);
		}
		addCachedItem(application, mapToJsonString(map));
	}

	/**
	 * Builds TAP "36" with SI and BI added only when non-empty. data2 is sent as AGE and also
	 * through getYearStartDate as TBTD, so it must be empty or numeric. TUHeight is a third of
	 * UiUtils.getScreenWidth, and TUWeight is UiUtils.randomImageHeight(); neither comes from the
	 * arguments.
	 */
	public static void sendSearchParty(SmokeFireApplication application,
			String data1, String data2, String data3, String data4,
			String data5, String data6, String data7) {
		Map map = new HashMap();
		map.put("TAP", "36");
		map.put("TUITAG", SmokeFireApplication.loginToken);
		map.put("TUID", SmokeFireApplication.userAccount);
		if (!TextUtils.isEmpty(data5))
			map.put("SI", data5);
		if (!TextUtils.isEmpty(data4))
			map.put("BI", data4);
		map.put("TNN", data1);
		map.put("TBTD", getYearStartDate(data2));
		map.put("TPN", data6);
		map.put("AGE", data2);
		map.put("TSEX", data7);
		map.put("TUHeight",
				(new StringBuilder(String.valueOf(UiUtils
						.getScreenWidth(application) / 3))).toString());
		map.put("TUWeight",
				(new StringBuilder(String.valueOf(UiUtils
						.randomImageHeight()))).toString());
		map.put("TURemark", data3);
		addCachedItem(application, mapToJsonString(map));
	}

	/**
	 * Reads RC entries from "RS"+i on success; RTIME, RID and RUN are optional. Otherwise returns
	 * null.
	 */
	public static List parsePartyLeaveWords(String content) {
		try {
			JSONObject jobj = new JSONObject(content);
			String state = getState(content);
			if (state.equals("1")) {
				ArrayList list = new ArrayList();
				int count = jobj.getInt("RC");
				for (int i = 0; i < count; i++) {
					JSONObject object = new JSONObject(
							jobj.getString((new StringBuilder("RS")).append(i)
									.toString()));
					PartyLeaveWordBean bean = new PartyLeaveWordBean();
					bean.setPostContent(object.getString("PC"));
					if (!object.isNull("RTIME"))
						bean.setDate(object.getString("RTIME"));
					bean.setPosterId(object.getString("POID"));
					if (!object.isNull("RID"))
						bean.setRid(object.getString("RID"));
					if (!object.isNull("RUN"))
						bean.setRun(object.getString("RUN"));
					bean.setPosterNickName(object.getString("PONN"));
					bean.setPostTitleImg(object.getString("PTI"));
					list.add(bean);
				}

				return list;
			}
			jobj.getString("ER");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Parses one message whose outer keys differ from the batch format: Date, SendUID, SendUImg,
	 * SendUName, TUM_ID and Content. Content is a JSON string that is kept raw and also parsed for
	 * MT and the content keys. CT is required, and absent optional keys become "", so callers
	 * never see null there. Any exception gives null.
	 */
	public static ChatMessage parseMessage(Context context, String data) {
		ChatMessage msg;
		try {
			SettingsStore.getInstance(context);
			JSONObject json = new JSONObject(data);
			msg = new ChatMessage();
			msg.setDate(json.getString("Date"));
			msg.setIsReadFlag("0");
			msg.setSendUserId(json.getString("SendUID"));
			msg.setSendUserImg(json.getString("SendUImg"));
			msg.setSendUserName(json.getString("SendUName"));
			msg.setSendGroupId("");
			msg.setTumId(json.getString("TUM_ID"));
			msg.setType("1");
			String smsContent = json.getString("Content");
			msg.setContentJson(smsContent);
			JSONObject jobj = new JSONObject(smsContent);
			if (!jobj.isNull("MT")) {
				msg.setMessageTypes(jobj.getInt("MT"));
			}

			msg.setContent(jobj.getString("CT"));
			if (!jobj.isNull("GID")) {
				msg.setMessageIngroupId(jobj.getString("GID"));
			} else {
				msg.setMessageIngroupId("");
			}
			if (!jobj.isNull("IPH")) {
				msg.setMessageIngroupImg(jobj.getString("IPH"));
			} else {
				msg.setMessageIngroupImg("");
			}
			if (!jobj.isNull("GN")) {
				msg.setMessageIngroupName(jobj.getString("GN"));
			} else {
				msg.setMessageIngroupName("");
			}
			if (!jobj.isNull("IIMG")) {
				msg.setMessagePicId(jobj.getString("IIMG"));
			} else {
				msg.setMessagePicId("");
			}
			if (!jobj.isNull("IPT")) {
				msg.setMessageContentParty(jobj.getString("IPT"));
			} else {
				msg.setMessageContentParty("");
			}

			if (!jobj.isNull("IMID")) {
				msg.setMessageImageId(jobj.getString("IMID"));
			} else {
				msg.setMessageImageId("");
			}
		} catch (Exception e) {
			e.printStackTrace();
			msg = null;
		}

		return msg;
	}

	/**
	 * Builds TAP "18" with TIID from baseInfos.getName(); a null baseInfos throws.
	 */
	public static void sendImageToken(SmokeFireApplication application,
			BaseInfo baseInfos, String data) {
		Map map = new HashMap();
		map.put("TAP", "18");
		map.put("ST", data);
		map.put("TUID", SmokeFireApplication.userAccount);
		map.put("TUITAG", SmokeFireApplication.loginToken);
		map.put("TIID", baseInfos.getName());
		addCachedItem(application, mapToJsonString(map));
	}

	/**
	 * Reads FC friends from "Frds"+i. The section letter comes from the remark stored in RemarkDao
	 * when one exists, otherwise from NN, through CharacterParser.getSelling: its first character
	 * uppercased if it is A–Z, otherwise "#". On a JSON error it returns the friends parsed so
	 * far.
	 */
	public static List parseFriends(Context context, String data) {
		List list = new ArrayList();
		RemarkDao remarkDao = RemarkDao.getInstance(context,
				SmokeFireApplication.userAccount);
		JSONObject json = null;
		try {
			json = new JSONObject(data);
			String state = getState(data);
			if (state.equals("1")) {
				int count = json.getInt("FC");
				for (int i = 0; i < count; i++) {
					JSONObject record = new JSONObject(json.getString((new StringBuilder(
							"Frds")).append(i).toString()));
					RecordBean item = new RecordBean();
					item.setName(record.getString("NN"));
					String email = record.getString("TUID");
					item.setPhone(email);
					item.setEmail(record.getString("FS"));
					item.setCity(record.getString("FR"));
					item.setZip(record.getString("AGE"));
					item.setAddress(record.getString("FI"));
					String remark = record.getString("NN");
					if (remarkDao.hasRemark(email)) {
						remark = remarkDao.getRemark(email);
					}
					String pinyin = CharacterParser.getInstance().getSelling(remark);
					String sortString = pinyin.substring(0, 1).toUpperCase();
					if (sortString.matches("[A-Z]")) {
						item.setRemark(sortString.toUpperCase());
					} else {
						item.setRemark("#");
					}
					list.add(item);
				}
			} else {
				json.getString("ER");
			}
		} catch (JSONException e) {
			e.printStackTrace();

		}
		return list;

	}

	/**
	 * Builds TAP "57" with OTUID.
	 */
	public static void sendOtherUser(SmokeFireApplication application,
			String login_name) {
		Map map = new HashMap();
		map.put("TAP", "57");
		map.put("TUID", SmokeFireApplication.userAccount);
		map.put("TUITAG", SmokeFireApplication.loginToken);
		map.put("OTUID", login_name);
		addCachedItem(application, mapToJsonString(map));
	}

	/**
	 * Reads MSC messages from "MSGS"+i using TUMTIME, TUMSID, SUI, SUN, TUMID and TUMCT. MT and CT
	 * inside TUMCT are required. Returns an empty list for a failure state, and the messages
	 * parsed so far on a JSON error.
	 */
	public static List parseChatHistory(Context context, String data) {
		List list = new ArrayList();
		JSONObject json = null;
		try {
			json = new JSONObject(data);
			String state = getState(data);
			SettingsStore.getInstance(context);
			if (state.equals("1")) {

				int count = json.getInt("MSC");
				for (int i = 0; i < count; i++) {
					JSONObject msgObj = new JSONObject(json.getString((new StringBuilder(
							"MSGS")).append(i).toString()));
					ChatMessage msg = new ChatMessage();
					msg.setDate(msgObj.getString("TUMTIME"));
					msg.setIsReadFlag("0");
					msg.setSendUserId(msgObj.getString("TUMSID"));
					msg.setSendUserImg(msgObj.getString("SUI"));
					msg.setSendUserName(msgObj.getString("SUN"));
					msg.setTumId(msgObj.getString("TUMID"));
					msg.setSendGroupId("");
					msg.setType("1");

					String temp = msgObj.getString("TUMCT");
					msg.setContentJson(temp);

					JSONObject tempObj = new JSONObject(temp);
					msg.setMessageTypes(tempObj.getInt("MT"));
					msg.setContent(tempObj.getString("CT"));
					if (!tempObj.isNull("GID")) {
						msg.setMessageIngroupId(tempObj.getString("GID"));
					} else {
						msg.setMessageIngroupId("");
					}

					if (!tempObj.isNull("IPH")) {
						msg.setMessageIngroupImg(tempObj.getString("IPH"));
					} else {
						msg.setMessageIngroupImg("");
					}

					if (!tempObj.isNull("GN")) {
						msg.setMessageIngroupName(tempObj.getString("GN"));
					} else {
						msg.setMessageIngroupName("");
					}

					if (!tempObj.isNull("IIMG")) {
						msg.setMessagePicId(tempObj.getString("IIMG"));
					} else {
						msg.setMessagePicId("");
					}

					if (!tempObj.isNull("IPT")) {
						msg.setMessageContentParty(tempObj.getString("IPT"));
					} else {
						msg.setMessageContentParty("");
					}

					if (!tempObj.isNull("IMID")) {
						msg.setMessageImageId(tempObj.getString("IMID"));
					} else {
						msg.setMessageImageId("");
					}
					list.add(msg);
				}

			} else {
				json.getString("ER");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;

	}

	/**
	 * Builds TAP "61" with only the account id and token.
	 */
	public static void sendTypeLogin(SmokeFireApplication application) {
		Map map = new HashMap();
		map.put("TAP", "61");
		map.put("TUID", SmokeFireApplication.userAccount);
		map.put("TUITAG", SmokeFireApplication.loginToken);
		addCachedItem(application, mapToJsonString(map));
	}

	/**
	 * Builds TAP "70" with GC "20" and SETS "1" for one party. sendPartyEnd sends SETS "3", and
	 * sendPartyIdsSet sends "4" with a comma-separated list.
	 */
	public static void sendPartyStart(SmokeFireApplication application, String ptid) {
		Map map = new HashMap();
		map.put("TAP", "70");
		map.put("TUID", SmokeFireApplication.userAccount);
		map.put("TUITAG", SmokeFireApplication.loginToken);
		map.put("GC", "20");
		map.put("SID", ptid);
		map.put("SETS", "1");

		addCachedItem(application, mapToJsonString(map));
	}

	public static void sendPartyEnd(SmokeFireApplication application, String partyId) {
		Map map = new HashMap();
		map.put("TAP", "70");
		map.put("TUID", SmokeFireApplication.userAccount);
		map.put("TUITAG", SmokeFireApplication.loginToken);
		map.put("GC", "20");
		map.put("SID", partyId);
		map.put("SETS", "3");

		addCachedItem(application, mapToJsonString(map));
	}

	/**
	 * Joins the ids with commas: ["a", "b", "c"] gives "a,b,c", and an empty list gives "". Each
	 * element must be a String.
	 */
	public static void sendPartyIdsSet(SmokeFireApplication application, List list) {
		String data = "";
		if (list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				if (i != list.size() - 1) {
					data = (new StringBuilder(String.valueOf(data))).append(
							(String) list.get(i)).append(",").toString();
				} else {
					data = (new StringBuilder(String.valueOf(data))).append(
							(String) list.get(i)).toString();
				}
			}
		}

		Log.i("yui", "\u5b57\u7b26\u4e32===" + data);

		Map map = new HashMap();
		map.put("TAP", "70");
		map.put("TUID", SmokeFireApplication.userAccount);
		map.put("TUITAG", SmokeFireApplication.loginToken);
		map.put("GC", "20");
		map.put("SID", data);
		map.put("SETS", "4");

		addCachedItem(application, mapToJsonString(map));
	}

	/**
	 * Works like parseChatHistory, but the count is "MC" and the outer keys are those of
	 * parseMessage. The reply's TGID, when present, becomes the group id of every message.
	 */
	public static List parseMessageListAlt(Context context, String data) {
		List list = new ArrayList();
		JSONObject json = null;
		String tid = "";
		try {
			json = new JSONObject(data);
			String state = getState(data);

			if (!json.isNull("TGID")) {
				tid = json.getString("TGID");
			}
			SettingsStore.getInstance(context);
			if (state.equals("1")) {

				int count = json.getInt("MC");
				for (int i = 0; i < count; i++) {
					JSONObject msgObj = new JSONObject(json.getString((new StringBuilder(
							"MSGS")).append(i).toString()));

					ChatMessage msg = new ChatMessage();
					msg.setDate(msgObj.getString("Date"));
					msg.setIsReadFlag("0");
					msg.setSendUserId(msgObj.getString("SendUID"));
					msg.setSendUserImg(msgObj.getString("SendUImg"));
					msg.setSendUserName(msgObj.getString("SendUName"));
					msg.setSendGroupId(tid);
					msg.setTumId("");
					msg.setType("1");

					String temp = msgObj.getString("Content");
					msg.setContentJson(temp);

					JSONObject tempObj = new JSONObject(temp);
					msg.setMessageTypes(tempObj.getInt("MT"));
					msg.setContent(tempObj.getString("CT"));
					if (!tempObj.isNull("GID")) {
						msg.setMessageIngroupId(tempObj.getString("GID"));
					} else {
						msg.setMessageIngroupId("");
					}

					if (!tempObj.isNull("IPH")) {
						msg.setMessageIngroupImg(tempObj.getString("IPH"));
					} else {
						msg.setMessageIngroupImg("");
					}

					if (!tempObj.isNull("GN")) {
						msg.setMessageIngroupName(tempObj.getString("GN"));
					} else {
						msg.setMessageIngroupName("");
					}

					if (!tempObj.isNull("IIMG")) {
						msg.setMessagePicId(tempObj.getString("IIMG"));
					} else {
						msg.setMessagePicId("");
					}

					if (!tempObj.isNull("IPT")) {
						msg.setMessageContentParty(tempObj.getString("IPT"));
					} else {
						msg.setMessageContentParty("");
					}

					if (!tempObj.isNull("IMID")) {
						msg.setMessageImageId(tempObj.getString("IMID"));
					} else {
						msg.setMessageImageId("");
					}
					list.add(msg);
				}
			} else {
				json.getString("ER");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;

	}

	/**
	 * Builds TAP "63" with TGID, UM, SET and AID.
	 */
	public static void sendGroupJoinSet(SmokeFireApplication application, String groupId,
			String access_token, String Aid, String data) {
		Map map = new HashMap();
		map.put("TAP", "63");
		map.put("TUID", SmokeFireApplication.userAccount);
		map.put("TUITAG", SmokeFireApplication.loginToken);
		map.put("TGID", groupId);
		map.put("UM", access_token);
		map.put("SET", data);
		map.put("AID", Aid);
		addCachedItem(application, mapToJsonString(map));
	}

	/**
	 * Reads FC friends into DetailBean2 on success; TAGE is optional. Otherwise returns null.
	 */
	public static List parseFriendsList(String data) {
		try {
			JSONObject json = new JSONObject(data);
			String state = getState(data);
			if (state.equals("1")) {
				List list = new ArrayList();
				int count = json.getInt("FC");
				for (int i = 0; i < count; i++) {
					JSONObject record = new JSONObject(json.getString((new StringBuilder(
							"Frds")).append(i).toString()));
					DetailBean2 item = new DetailBean2();
					item.setValue4(record.getString("FI"));
					item.setValue5(record.getString("FR"));
					item.setValue3(record.getString("FS"));
					item.setValue2(record.getString("TUID"));
					item.setValue1(record.getString("NN"));
					item.setValue6(record.getString("TTIM"));
                    if (!record.isNull("TAGE")){
                        item.setValue7(record.getString("TAGE"));
                    }
					list.add(item);
				}
				return list;
			}
			json.getString("ER");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Builds TAP "64" with ITAA, ITTN, ITAID and SET.
	 */
	public static void sendItemAction(SmokeFireApplication application, String data1,
			String data2, String data3, String data) {
		Map map = new HashMap();
		map.put("TAP", "64");
		map.put("TUID", SmokeFireApplication.userAccount);
		map.put("TUITAG", SmokeFireApplication.loginToken);
		map.put("ITAA", data1);
		map.put("ITTN", data2);
		map.put("ITAID", data3);
		map.put("SET", data);
		addCachedItem(application, mapToJsonString(map));
	}

	/**
	 * Returns {"TUID", "PARTY_ID"} JSON with no TAP, or "" when the id is empty.
	 */
	public static String buildPartyInfoJson(String party_id) {
		if (TextUtils.isEmpty(party_id))
			return "";
		HashMap hashParam = new HashMap();
		hashParam.put("TUID", SmokeFireApplication.userAccount);
		hashParam.put("PARTY_ID", party_id);
		Logger.error("SendJsonUtils",
				(new StringBuilder("party info json = ")).append(
						mapToJsonString(hashParam)).toString());
		return mapToJsonString(hashParam);
	}

	/**
	 * Reads BC bars from "BAS"+i after checking State, otherwise returns null.
	 */
	public static List parseBarInfoList(String data) {
		try {
			JSONObject json = new JSONObject(data);
			String state = getState(data);
			if (state.equals("1")) {
				List list = new ArrayList();
				int count = json.getInt("BC");
				for (int i = 0; i < count; i++) {
					JSONObject bar = new JSONObject(json.getString((new StringBuilder(
							"BAS")).append(i).toString()));
					BarInfo item = new BarInfo();
					item.setBarAddress(bar.getString("AD"));
					item.setBarImg(bar.getString("TBIMG"));
					item.setBarName(bar.getString("TBNE"));
					item.setDistanceYou(bar.getString("DIY"));
					item.setBarId(bar.getString("TBID"));
					list.add(item);
				}
				return list;
			}
			json.getString("ER");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Builds TAP "66" with TAUID, SET, TS and STID.
	 */
	public static void sendTsgSet(SmokeFireApplication application, String groupId,
			String avatar, String access_token, String data) {
		Map map = new HashMap();
		map.put("TAP", "66");
		map.put("TUID", SmokeFireApplication.userAccount);
		map.put("TUITAG", SmokeFireApplication.loginToken);
		map.put("TAUID", groupId);
		map.put("SET", data);
		map.put("TS", avatar);
		map.put("STID", access_token);
		addCachedItem(application, mapToJsonString(map));
	}

	/**
	 * Same as parseBarInfoList, but RMK is also read and required.
	 */
	public static List parseBannerList(String data) {
		try {
			JSONObject json = new JSONObject(data);
			String state = getState(data);
			if (state.equals("1")) {
				List list = new ArrayList();
				int count = json.getInt("BC");
				for (int i = 0; i < count; i++) {
					JSONObject bar = new JSONObject(json.getString((new StringBuilder(
							"BAS")).append(i).toString()));
					BarInfo item = new BarInfo();
					item.setBarAddress(bar.getString("AD"));
					item.setBarImg(bar.getString("TBIMG"));
					item.setBarName(bar.getString("TBNE"));
					item.setDistanceYou(bar.getString("DIY"));
					item.setBarId(bar.getString("TBID"));
					item.setRemark(bar.getString("RMK"));
					list.add(item);
				}

				return list;
			}
			json.getString("ER");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Builds JSON with MT, ID and NM, returning "" when type or id is empty; a null name is left
	 * out. parseAccountInfo reads these three keys back.
	 */
	public static String buildMessageJsonFromParts(String type, String id,
			String partyName) {
		if (TextUtils.isEmpty(type))
			return "";
		if (TextUtils.isEmpty(id))
			return "";
		Map map = new HashMap();
		map.put("MT", type);
		map.put("ID", id);
		map.put("NM", partyName);
		return mapToJsonString(map);
	}

	/**
	 * Works like parseMessage, but takes the optional GROUP_ID as the group id, leaves TumId
	 * empty, and requires MT.
	 */
	public static ChatMessage parseGroupMessage(Context context, String data) {
		ChatMessage msg;
		try {
			SettingsStore.getInstance(context);
			JSONObject msgObj = new JSONObject(data);
			msg = new ChatMessage();
			msg.setDate(msgObj.getString("Date"));
			msg.setIsReadFlag("0");
			msg.setSendUserId(msgObj.getString("SendUID"));
			msg.setSendUserImg(msgObj.getString("SendUImg"));
			msg.setSendUserName(msgObj.getString("SendUName"));
			if (!msgObj.isNull("GROUP_ID"))
				msg.setSendGroupId(msgObj.getString("GROUP_ID"));
			msg.setTumId("");
			msg.setType("1");

			String temp = msgObj.getString("Content");
			msg.setContentJson(temp);

			JSONObject tempObj = new JSONObject(temp);
			msg.setMessageTypes(tempObj.getInt("MT"));
			msg.setContent(tempObj.getString("CT"));
			if (!tempObj.isNull("GID")) {
				msg.setMessageIngroupId(tempObj.getString("GID"));
			} else {
				msg.setMessageIngroupId("");
			}

			if (!tempObj.isNull("IPH")) {
				msg.setMessageIngroupImg(tempObj.getString("IPH"));
			} else {
				msg.setMessageIngroupImg("");
			}

			if (!tempObj.isNull("GN")) {
				msg.setMessageIngroupName(tempObj.getString("GN"));
			} else {
				msg.setMessageIngroupName("");
			}
			if (!tempObj.isNull("IIMG")) {
				msg.setMessagePicId(tempObj.getString("IIMG"));
			} else {
				msg.setMessagePicId("");
			}
			if (!tempObj.isNull("IPT")) {
				msg.setMessageContentParty(tempObj.getString("IPT"));
			} else {
				msg.setMessageContentParty("");
			}

			if (!tempObj.isNull("IMID")) {
				msg.setMessageImageId(tempObj.getString("IMID"));
			} else {
				msg.setMessageImageId("");
			}
		} catch (Exception e) {
			e.printStackTrace();
			msg = null;
		}

		return msg;
	}

	/**
	 * Bar messages carry plain text. They are marked read ("1"), given message type -1, take
	 * Content as-is with empty content JSON, and use Bar_ID as the in-group id.
	 */
	public static ChatMessage parseBarMessage(Context context, String data) {
		ChatMessage msg;
		try {
			SettingsStore.getInstance(context);
			JSONObject msgObj = new JSONObject(data);
			msg = new ChatMessage();
			msg.setDate(msgObj.getString("Date"));
			msg.setIsReadFlag("1");
			msg.setSendUserId(msgObj.getString("SendUID"));
			msg.setSendUserImg(msgObj.getString("SendUImg"));
			msg.setSendUserName(msgObj.getString("SendUName"));
			msg.setTumId("");
			msg.setType("1");
			msg.setContent(msgObj.getString("Content"));
			msg.setContentJson("");
			msg.setMessageTypes(-1);
			msg.setMessageIngroupId(msgObj.getString("Bar_ID"));
			msg.setMessageIngroupImg("");
			msg.setMessageIngroupName("");

		} catch (Exception e) {
			e.printStackTrace();
			msg = null;
		}

		return msg;
	}

	/**
	 * Returns "GID" on success, otherwise "".
	 */
	public static String parseGroupId(String data) {

		try {
			JSONObject json = new JSONObject(data);
			String state = getState(data);
			if (state.equals("1"))
				return json.getString("GID");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "";

	}

	/**
	 * Reads GC records from "GRS"+i into DetailBean on success, otherwise returns null.
	 */
	public static List parseGroupRecords(String data) {

		try {
			JSONObject json = new JSONObject(data);

			String state = getState(data);
			if (state.equals("1")) {
				List list = new ArrayList();
				int count = json.getInt("GC");
				for (int i = 0; i < count; i++) {
					JSONObject record = new JSONObject(json.getString((new StringBuilder(
							"GRS")).append(i).toString()));
					DetailBean item = new DetailBean();
					item.setCode(record.getString("ETime"));
					item.setPhone(record.getString("GID"));
					item.setEmail(record.getString("GI"));
					item.ignoreExtra(record.getString("GIID"));
					item.setName(record.getString("GName"));
					item.setAddress(record.getString("GCP"));
					list.add(item);
				}
				return list;
			}
			json.getString("ER");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Reads BC records from "PRS"+i into SimpleBean on success, otherwise returns null.
	 */
	public static List parseTagResults(String data) {
		try {
			JSONObject json = new JSONObject(data);
			String state = getState(data);
			if (state.equals("1")) {
				List list = new ArrayList();
				int count = json.getInt("BC");
				for (int i = 0; i < count; i++) {
					JSONObject record = new JSONObject(json.getString((new StringBuilder(
							"PRS")).append(i).toString()));
					SimpleBean item = new SimpleBean();
					item.setValue3(record.getString("TPID"));
					item.setValue2(record.getString("TRRemark"));
					item.setValue5(record.getString("TSID"));
					item.setValue1(record.getString("TRTime"));
					item.noop2(record.getString("TBNE"));
					list.add(item);
				}
				return list;
			}
			json.getString("ER");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Reads WC entries from "WCS"+i; TMTID must be numeric for getInt. Returns null otherwise.
	 */
	public static List parseWordList(String data) {
		try {
			JSONObject json = new JSONObject(data);
			String state = getState(data);
			if (state.equals("1")) {
				List list = new ArrayList();
				int count = json.getInt("WC");
				for (int i = 0; i < count; i++) {
					JSONObject record = new JSONObject(json.getString((new StringBuilder(
							"WCS")).append(i).toString()));
					StatBean item = new StatBean();
					item.ignoreHint(record.getString("TMID"));
					item.setTag(record.getString("TMN"));
					item.setCount(record.getInt("TMTID"));
					item.setName(record.getString("TMT"));
					list.add(item);
				}
				return list;
			}
			json.getString("ER");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns "TUOID" on success, otherwise null.
	 */
	public static String getTuoid(String data) {
		try {
			JSONObject json = new JSONObject(data);
			String state = getState(data);
			if (state.equals("1")) {
				return json.getString("TUOID");
			}
			json.getString("ER");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Copies prepayid, partnerid, timestamp, noncestr, appid and sign from a success reply into a
	 * SummaryBean. Otherwise returns null.
	 */
	public static SummaryBean parsePayInfo(String data) {
		try {
			JSONObject json = new JSONObject(data);
			String state = getState(data);
			if (state.equals("1")) {
				SummaryBean item = new SummaryBean();
				item.setTitle(json.getString("prepayid"));
				item.setSummary(json.getString("partnerid"));
				item.setUrl(json.getString("timestamp"));
				item.setIcon(json.getString("noncestr"));
				item.setDate(json.getString("appid"));
				item.ignoreHint(json.getString("sign"));
				return item;
			}
			json.getString("ER");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Reads AAC accounts from "AAS"+i on success, otherwise returns null.
	 */
	public static List parseAccounts(String data) {
		try {
			JSONObject json = new JSONObject(data);
			String state = getState(data);
			if (state.equals("1")) {
				List list = new ArrayList();
				int count = json.getInt("AAC");
				for (int i = 0; i < count; i++) {
					JSONObject record = new JSONObject(json.getString((new StringBuilder(
							"AAS")).append(i).toString()));
					LabelBean item = new LabelBean();
					item.setLabel(record.getString("TAA"));
					item.ignoreHint(record.getString("TAN"));
					item.setNote(record.getString("TAID"));
					list.add(item);
				}
				return list;
			}
			json.getString("ER");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Reads TC tags from "TAGS"+i on success, otherwise returns null.
	 */
	public static List parseTags(String data) {
		try {
			JSONObject json = new JSONObject(data);
			String state = getState(data);
			if (state.equals("1")) {
				List list = new ArrayList();
				int count = json.getInt("TC");
				for (int i = 0; i < count; i++) {
					JSONObject record = new JSONObject(json.getString((new StringBuilder(
							"TAGS")).append(i).toString()));
					KeyedBean item = new KeyedBean();
					item.setLabel(record.getString("TID"));
					item.setKey(record.getString("TRS"));
					list.add(item);
				}
				return list;
			}
			json.getString("ER");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Reads the ID, MT and NM keys that buildMessageJsonFromParts writes. Returns null for empty
	 * data, a missing key or bad JSON.
	 */
	public static KeyValueBean parseAccountInfo(String data) {
		try {
			KeyValueBean item = new KeyValueBean();
			if (!TextUtils.isEmpty(data)) {
				JSONObject json = new JSONObject(data);
				item.setValue(json.getString("ID"));
				item.setKey(json.getString("MT"));
				item.ignoreHint(json.getString("NM"));
				return item;

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

}
