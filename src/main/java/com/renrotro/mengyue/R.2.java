package com.renrotro.mengyue;

public final class R {
}
