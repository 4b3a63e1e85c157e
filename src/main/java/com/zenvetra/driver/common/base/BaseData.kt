/*
 * Marker interface with no members, usable as a common data type.
 */
package com.zenvetra.driver.common.base

interface BaseData
