package com.belvovio.foundation.exception;

/**
 * Invalid license exception type.
 *
 */
public class LicenseException extends BelvoVioException
{
}
