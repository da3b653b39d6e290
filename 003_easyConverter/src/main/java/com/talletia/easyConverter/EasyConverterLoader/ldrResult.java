package com.talletia.easyConverter.EasyConverterLoader;

/**
 * Result of loader operation.
 *
 */
@SuppressWarnings("unused")
public interface ldrResult {
    /// <summary>
    /// Unknown error has occured.
    /// </summary>
    int LDR_R_UNKNOWN = 0x8004F0FF;

    /// <summary>
    /// Internal error has occured.
    /// </summary>
    int LDR_R_INTERNAL = 0x8004F100;

    /// <summary>
    /// Incorrect values are passed to method.
    /// </summary>
    int LDR_R_INVALID_PARAM = 0x8004F101;

    /// <summary>
    /// Library is not set up properly.
    /// </summary>
    int LDR_R_SETUP_INVALID = 0x8004F102;

    /// <summary>
    /// License is invalid.
    /// </summary>
    int LDR_R_LICENSE_INVALID = 0x8004F103;

    /// <summary>
    /// License is expired.
    /// </summary>
    int LDR_R_LICENSE_EXPIRED = 0x8004F104;

    /// <summary>
    /// Out of memory error has occured.
    /// </summary>
    int LDR_R_OUT_OF_MEMORY = 0x8004F105;

    /// <summary>
    /// Feature is not enabled in license.
    /// </summary>
    int LDR_R_FEATURE_NOT_ENABLED = 0x8004F106;

    /// <summary>
    /// Function has succesfully completed.
    /// </summary>
    int LDR_R_SUCCESS = 0x00000000;
}
