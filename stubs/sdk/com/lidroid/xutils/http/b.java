// Stands for xUtils' obfuscated class b, the response info that com.lidroid.xutils.http.a.a receives.
package com.lidroid.xutils.http;

public class b {
}
