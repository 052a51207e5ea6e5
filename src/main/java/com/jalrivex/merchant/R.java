package com.jalrivex.merchant;

public final class R {
}
