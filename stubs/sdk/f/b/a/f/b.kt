// Stand-in for azhon AppUpdate (not rebuilt): constants; g = the FileProvider authority the
// installer uses (package name + ".fileProvider"), set when the download manager is first made.
package f.b.a.f

object b {
    @JvmField
    var g: String? = null
}
