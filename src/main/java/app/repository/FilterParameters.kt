/*
 * Holds an optional network and a list of accounts for filtering, defaulting to no filter.
 */
package app.repository

import com.zalnera.wallace.data.model.WAccount
import com.zalnera.wallace.data.model.WNetwork

data class FilterParameters(val networkFilter: WNetwork? = null, val accountFilter: List<WAccount> = ArrayList())
