// Stand-in for AdColony's AdColonyAppOptions (com.adcolony:sdk): app options, none set.
package com.adcolony.sdk;

public class AdColonyAppOptions {
}
