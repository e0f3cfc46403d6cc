/*
 * Produces an MD5 fingerprint of the app's signing certificate. signatureMd5 reads a signature
 * from PackageManager, and certificateMd5 parses it as X.509, joins chosen fields with the salt,
 * uppercases the result and hashes it with PubUtils.MD5.
 */
package com.jallatro.mypay;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.jallatro.pay.util.PubUtils;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * MD5 digest of the application's signing certificate
 */
public final class PaySignature {

	/**
	 * MD5 of the signing certificate's details plus the salt, or null on failure
	 * 
	 * @param salt
	 *            Appended before hashing
	 */
	public static String signatureMd5(String salt, Context context) {
		String md5Str = null;
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(),
							PackageManager.GET_SIGNATURES);
			// Only the first signature is used when the package has more than one.
			byte[] byteArray = packageInfo.signatures[0].toByteArray();
			md5Str = certificateMd5(byteArray, salt);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return md5Str;
	}

	private static String certificateMd5(byte[] byteArray, String salt) {
		CertificateFactory cf = null;
		X509Certificate cert = null;
		try {
			cf = CertificateFactory.getInstance("X.509");
			cert = (X509Certificate) cf
					.generateCertificate(new ByteArrayInputStream(byteArray));
			// get Modulus
			String junk = cert.getPublicKey().toString();
			// If the key text contains "modulus:", the part between the first and second colon is
			// cut to 257 characters and spaces are removed; otherwise the whole key text is used.
			// The order is algorithm name, key part, serial number, subject DN, then salt.
			String certifacte = cert.getSigAlgName().trim()
					+ (junk.contains("modulus:")?junk.split(":")[1].substring(0, 257).replace(" ", ""):junk)
					+ cert.getSerialNumber().toString().trim()
	                + cert.getSubjectDN().toString().trim()+salt;
			// The whole string is uppercased before hashing, including the salt, so the salt's
			// letter case does not change the digest.
			return PubUtils.MD5(certifacte.toUpperCase());
		} catch (CertificateException e) {
			e.printStackTrace();
		}
		return null;
	}

}
