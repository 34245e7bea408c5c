// Stand-in for OpenCV's Android install callback (org.opencv.android, not served for the JVM);
// nothing installs a package here, so the app only names the type.
package org.opencv.android;

public interface InstallCallbackInterface {
}
