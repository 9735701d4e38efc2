package com.dradator.common.security;

import java.io.ByteArrayOutputStream;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

public class AESCryptor extends CryptorBase
{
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
			Cipher cipher=Cipher.getInstance("AES");
			cipher.init(Cipher.ENCRYPT_MODE,secretKey);	
			// 正式加密
			byte[] results = cipher.doFinal(data);	 
			ByteArrayOutputStream fosData = new ByteArrayOutputStream();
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
			Cipher dcipher = Cipher.getInstance("AES");
			dcipher.init(Cipher.DECRYPT_MODE, secretKey);
			byte[] result = dcipher.doFinal( cryptedData ); 
			return result;
		} 
		catch(Exception ex){
			throw new CryptionFailureException();
		} 
	}	
}
