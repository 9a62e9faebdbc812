package com.pririzo.xiaomi;

// Only its name is used: the key of the Xiaomi configuration.
public class XiaoMiAdService {
}
