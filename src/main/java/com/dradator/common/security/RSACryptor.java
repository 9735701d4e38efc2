/*
 * Encrypts with an RSA public key and decrypts with the matching private key using OAEP padding
 * with SHA-256. Each call makes one doFinal, so every plaintext must fit in a single RSA block.
 * Key pairs use the provider's default RSA key size. Every failure becomes a
 * CryptionFailureException.
 */
package com.dradator.common.security;

import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

/**
 * 非对称加密 <br>
 * 即.生成一个密钥对 <br>
 *
 */
public class RSACryptor extends CryptorBase
{ 
    
	/**
	 * generate KeyPair;
	 */
	public static KeyPair getRSAKeyPair() throws CryptionFailureException
	{ 
		try
        {
			KeyPairGenerator keyPairGenerator = KeyPairGenerator
				.getInstance("RSA");  
			KeyPair keyPair = keyPairGenerator.generateKeyPair();
	        return keyPair;
        } 
		catch (Exception e)
        { 
	       throw new CryptionFailureException();
        } 
	}

	@Override
	public byte[] secretEncrypt( Key publicKey, 
			byte[] data) throws CryptionFailureException
	{
		byte[] encryptedData = null; 
		try
        {
	        Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding"); 
	        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
	        // With a 2048-bit key, OAEP with SHA-256 allows at most 256 - 2*32 - 2 = 190 data
	        // bytes, and longer input fails.
	        encryptedData = cipher.doFinal( data ); 
	        return encryptedData;
        } 
		catch (Exception ex)
        {
			throw new CryptionFailureException();
        }  	    
	}

	@Override
	public byte[] secretDecrypt( Key privateKey, 
			byte[] cryptedData) throws CryptionFailureException
	{ 
        Cipher cipher;
		try
        {
			cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
	        cipher.init(Cipher.DECRYPT_MODE, privateKey);
	        // A wrong key or altered data fails the padding check and throws.
	        byte[] decryptedData = cipher.doFinal( cryptedData );  
	        return decryptedData; 
        } 
		catch (Exception ex)
        {       	 
			throw new CryptionFailureException();
        }  
	}
}
