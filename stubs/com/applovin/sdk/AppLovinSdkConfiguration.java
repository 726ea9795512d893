// Stand-in for the AppLovin SDK's configuration: empty, since no configuration is fetched.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
