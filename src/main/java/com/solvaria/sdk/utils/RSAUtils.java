/*
 * Creates RSA key pairs and signs and checks strings with MD5withRSA. generateKeys returns the
 * pair in a map, and getPublicKey and getPrivateKey pass the keys' standard encodings through
 * Base64.encode; sign expects such a private key string and verify such a public key string. Both
 * turn the text into bytes with the given charset, so signer and verifier must use the same
 * charset. Neither throws: sign returns null and verify returns false on any failure.
 */
package com.solvaria.sdk.utils;

import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 
 * RSA签名与验签工具类。{@link #generateKeys()}生成一个含有公钥和私钥的Map，
 * 之后可调用{@link #getPublicKey(Map)}和{@link #getPrivateKey(Map)}取得Base64编码的密钥。
 * 
 */
public class RSAUtils {
	/**
	 * 指定加解密算法类型
	 */
	public static final String KEY_ALGORITHM = "RSA";

	/**
	 * 指定数据签名的签名算法类型
	 */
	public static final String SIGNATURE_ALGORITHM = "MD5withRSA";
	/**
	 * 公钥在密钥对Map中的名称。
	 */
	private static final String PUBLIC_KEY = "RSAPublicKey";
	/**
	 * 私钥在密钥对Map中的名称。
	 */
	private static final String PRIVATE_KEY = "RSAPrivateKey";

	/**
	 * <p>
	 * 随机产生RSA密钥对
	 * <p>
	 * 
	 * @return 返回一个含有密钥对的{@link java.util.Map}
	 * @throws Exception
	 *             密钥生成失败时抛出该异常
	 */
	public static Map<String, Object> generateKeys() throws Exception {
		KeyPairGenerator keyPairGen = KeyPairGenerator
				.getInstance(RSAUtils.KEY_ALGORITHM);
		keyPairGen.initialize(2048);
		KeyPair kp = keyPairGen.generateKeyPair();
		RSAPublicKey publicKey = (RSAPublicKey) kp.getPublic();
		RSAPrivateKey privateKey = (RSAPrivateKey) kp.getPrivate();
		// The map's keys are private constants, so outside code reads the entries through
		// getPublicKey and getPrivateKey.
		Map<String, Object> keys = new HashMap<String, Object>(2);
		keys.put(PUBLIC_KEY, publicKey);
		keys.put(PRIVATE_KEY, privateKey);
		return keys;
	}

	/**
	 * 
	 * <p>
	 * 使用已保存的私钥对数据进行加签
	 * <p>
	 * 
	 * @param data
	 *            待加签的数据
	 * @param privateKey
	 *            当前加签所使用的私钥
	 * @param charset
	 *            数据的编码
	 * @return 返回签名
	 */
	public static String sign(String data, String privateKey, String charset) {
		String signValue = null;
		try {
			// The key bytes are parsed as PKCS#8, the format Key.getEncoded gives for an RSA
			// private key, so getPrivateKey's output fits here.
			PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(
					Base64.decode(privateKey));
			KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
			PrivateKey key = keyFactory.generatePrivate(keySpec);

			Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
			signature.initSign(key);
			// A null data or charset, or an unknown charset name, throws inside the try and makes
			// the method return null.
			signature.update(data.getBytes(charset));
			byte[] signBytes = signature.sign();
			signValue = Base64.encode(signBytes);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return signValue;
	}

	/**
	 * 
	 * <p>
	 * 使用保存的公钥对数据进行验签
	 * <p>
	 * 
	 * @param srcData
	 *            待验签的数据
	 * @param sign
	 *            保存的当前数据对应的签名
	 * @param publicKey
	 *            用于验证签名所使用的公钥
	 * @param charset
	 *            数据的编码
	 * @return 验签结果，true为通过、false为未通过
	 */
	public static boolean verify(String srcData, String sign,
			String publicKey, String charset) {
		boolean ret = false;
		try {
			// 创建公钥工厂类
			KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
			// The public key is parsed as X.509 SubjectPublicKeyInfo, the encoding getPublicKey
			// produces.
			byte[] keyBytes = Base64.decode(publicKey);
			// 创建公钥规范
			X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
			// 使用公钥规范得到公钥实例
			PublicKey key = keyFactory.generatePublic(keySpec);
			Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
			signature.initVerify(key);
			signature.update(srcData.getBytes(charset));
			// false covers both a non-matching signature and any failure, such as an unparsable
			// key or signature, so the two cases can't be told apart.
			ret = signature.verify(Base64.decode(sign));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Throws NullPointerException if the map has no private key entry, since the lookup result is
	 * used directly.
	 */
	public static String getPrivateKey(Map<String, Object> keyMap)
			throws Exception {
		return Base64.encode(((Key) keyMap.get(PRIVATE_KEY)).getEncoded());
	}

	public static String getPublicKey(Map<String, Object> keyMap)
			throws Exception {
		return Base64.encode(((Key) keyMap.get(PUBLIC_KEY)).getEncoded());
	}
}
