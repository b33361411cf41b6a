/*
 * Three outcomes of an app version check, from none to mandatory.
 */
package com.zalnera.wallace.data.model

enum class VersionUpdateCheck { OK, RECOMMENDED, MANDATORY }
