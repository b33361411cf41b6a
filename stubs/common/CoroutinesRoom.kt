// Stand-in for Kochava's reflection helper under the name app.json.JsonMapper calls it by: makes an
// instance through the class's no-argument constructor, private or not.
package common

object CoroutinesRoom {
    @JvmStatic
    @Throws(InstantiationException::class)
    fun newInstance(cls: Class<*>): Any {
        try {
            val constructor = cls.getDeclaredConstructor()
            constructor.isAccessible = true
            return constructor.newInstance()
        } catch (e: InstantiationException) {
            throw e
        } catch (e: Exception) {
            throw InstantiationException("Cannot create ${cls.name}: $e")
        }
    }
}
