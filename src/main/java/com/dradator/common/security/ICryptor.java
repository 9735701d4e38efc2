/*
 * Common contract for the AES and RSA cryptors: encrypt and decrypt byte arrays with a given key,
 * and write a key to or read it from a stream. The key is the secret key for AES, or the public or
 * private key for RSA.
 */
package com.dradator.common.security;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;

public interface ICryptor
{
	public byte[] secretEncrypt(Key privateKeyOrPublicKey, 
								byte[] data ) throws CryptionFailureException;
	
	public byte[] secretDecrypt(Key privateKeyOrPublicKey, 
								byte[] cryptedData) throws CryptionFailureException;
	
	public boolean writeSecretKeyToStream( Key secretKey, OutputStream stream);
	public Key readSecretKeyFromStream( InputStream stream );
}
