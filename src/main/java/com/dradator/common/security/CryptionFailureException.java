/*
 * Checked exception raised by the cryptors when key generation, encryption or decryption fails.
 * AESCryptor and RSACryptor throw it through the no-argument constructor, so no cause is attached.
 */
package com.dradator.common.security;

public class CryptionFailureException extends Exception {

	private static final long serialVersionUID = -3961885742179463212L;

	public CryptionFailureException() {

	}

	public CryptionFailureException(String detailMessage) {
		super(detailMessage);
	}

	public CryptionFailureException(Throwable throwable) {
		super(throwable);
	}

	public CryptionFailureException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
}
