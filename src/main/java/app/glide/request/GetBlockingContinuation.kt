package app.glide.request
