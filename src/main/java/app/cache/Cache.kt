package app.cache

// The cache and its options that CallbackHolder kind 6 is made with; the recovered code uses no
// member of either.

interface Cache

interface CacheOptions
