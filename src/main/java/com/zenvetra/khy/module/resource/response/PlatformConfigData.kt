/*
 * Holds platform branding and site fields, each defaulting to an empty string when not supplied.
 */
package com.zenvetra.khy.module.resource.response

data class PlatformConfigData(
    val appLogoImageFilename: String = "",
    val backgroundImageName: String = "",
    val logoImageName: String = "",
    val platformName: String = "",
    val recordInformation: String = "",
    val reduceImageName: String = "",
    val website: String = ""
)
