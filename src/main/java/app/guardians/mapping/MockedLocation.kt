package app.guardians.mapping

import app.build.BuildInfo
import app.guardians.map2.BitmapUtils
import app.location.UserLocation

/** A mock provider's fix, in a build that blocks mock locations. */
fun shouldBlockMockedLocation(location: UserLocation, buildInfo: BuildInfo): Boolean =
    location.isFromMockProvider && BitmapUtils.shouldBlockMockLocation(buildInfo)
