/*
 * Holds one driver's authentication record as an immutable value, with identity, licence and
 * qualification details, image URLs, a status code and a reject reason.
 */
package com.zenvetra.khy.module.resource.response.center

/**
 * All nineteen properties are non-null and read-only, and the data class derives equals, hashCode
 * and copy from every one of them.
 */
data class DriverAuthVO(
    val description: String,
    val address: String,
    val authStatus: Int,
    val driveType: String,
    val driverId: Long,
    val driverLicenseEndDate: Long,
    val driverLicenseNumber: String,
    val driverLicenseStartDate: Long,
    val driverPhone: String,
    val idCard: String,
    val idCardBackUrl: String,
    val idCardFrontUrl: String,
    val licenseIssueOrganization: String,
    val licenseUrl: String,
    val name: String,
    val qualificationLicenceMainUrl: String,
    val qualificationNumber: String,
    val rejectReason: String,
    val userId: Long,
)
