// Stand-in for Firebase (not served by any registry here): the receiver of the Firebase.xxx entry points.
package com.google.firebase.ktx

object Firebase
