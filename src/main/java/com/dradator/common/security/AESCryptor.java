/*
 * Encrypts with AES-GCM using a fresh random 12-byte IV per call and returns the IV followed by
 * the ciphertext with its 128-bit tag. Decryption splits that layout apart again. Any failure,
 * including a wrong key or altered data, surfaces as a CryptionFailureException with no cause.
 * Keys come from the default AES KeyGenerator.
 */
package com.dradator.common.security;

import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;

public class AESCryptor extends CryptorBase
{
	/**
	 * 每段密文以这个长度的随机IV开头
	 */
	private static final int GCM_IV_LENGTH = 12;

	/**
	 * 随机获得一个AES密钥
	 */
	public static Key  getRandomAESSecretKey( ) throws CryptionFailureException
	{ 
		try
        {		
			Key result = null;
			KeyGenerator kgen = KeyGenerator.getInstance("AES"); 
			result = kgen.generateKey();
			return result;	 
		}
		catch(Exception ex){
			throw new CryptionFailureException();
		} 		
	}
	/**
	 * 用密钥加密数据
	 */	
	@Override
	public byte[] secretEncrypt( Key secretKey, 
			byte[] data) throws CryptionFailureException
	{
		try
        {		 
			Cipher cipher=Cipher.getInstance("AES/GCM/NoPadding");
			byte[] iv = new byte[GCM_IV_LENGTH];
			// GCM must never reuse an IV under the same key, so each call draws a new one.
			new SecureRandom().nextBytes(iv);
			cipher.init(Cipher.ENCRYPT_MODE,secretKey,new GCMParameterSpec(128, iv));	
			// 正式加密
			byte[] results = cipher.doFinal(data);	 
			// Output is the 12-byte IV and then the ciphertext plus a 16-byte tag, so 5 data bytes
			// give 12 + 5 + 16 = 33 bytes.
			ByteArrayOutputStream fosData = new ByteArrayOutputStream();
			fosData.write(iv);
			fosData.write(results);
			fosData.close(); 
			return fosData.toByteArray();
		} 
		catch(Exception ex){
			throw new CryptionFailureException();
		}  
	}
	/**
	 * 用密钥解密数据 
	 */
	@Override
	public byte[] secretDecrypt( Key secretKey, 
			byte[] cryptedData) throws CryptionFailureException
	{
		try
        {
			Cipher dcipher = Cipher.getInstance("AES/GCM/NoPadding");
			// The first 12 bytes are read back as the IV. Input shorter than that fails here or in
			// doFinal and becomes the exception.
			dcipher.init(Cipher.DECRYPT_MODE, secretKey, new GCMParameterSpec(128, cryptedData, 0, GCM_IV_LENGTH));
			// The tag is checked before any plaintext is returned, so 33 input bytes yield 5
			// bytes.
			byte[] result = dcipher.doFinal( cryptedData, GCM_IV_LENGTH, cryptedData.length - GCM_IV_LENGTH ); 
			return result;
		} 
		catch(Exception ex){
			throw new CryptionFailureException();
		} 
	}	
}
