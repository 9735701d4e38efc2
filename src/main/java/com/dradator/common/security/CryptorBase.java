/*
 * Stores and restores a key with Java object serialization, shared by AESCryptor and RSACryptor.
 * Errors go to the debug logger instead of being thrown, so callers see false or null.
 */
package com.dradator.common.security;

import com.dradator.common.log.LogRoot;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.security.Key;

/**
 * Cryptor Base class;
 *
 */
public abstract class CryptorBase implements ICryptor
{
	
	public boolean writeSecretKeyToStream( Key secretKey, OutputStream stream){
		boolean result = true;
		// start writting
		try
		{
			// The stream is flushed but not closed, so the caller keeps ownership of it.
			ObjectOutputStream oos = new ObjectOutputStream( stream );
			oos.writeObject( secretKey );
			oos.flush();
		} 
		catch (Exception ex)
		{ 
			LogRoot.getDebugLogger().error( ex);
			result = false;
		}		
		return result;
	}
	
	public Key readSecretKeyFromStream(InputStream stream)
	{
		ObjectInputStream oisKey;
		Key key = null;
		try
		{
			oisKey = new ObjectInputStream( stream );
			// A serialized object that is not a Key fails the cast and also ends in a null return.
			key = (Key)oisKey.readObject();
		} 
		catch (Exception ex)
		{ 
			LogRoot.getDebugLogger().error( ex);
		}
		return key;
	}		
}
