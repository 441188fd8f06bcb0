{"data":[
{"title":"Violet","thumbnail":"http://api.wallpaper-host.example/files/4k/1/thumb.png","url":"http://api.wallpaper-host.example/files/4k/1/image.png"},
{"title":"Amber","thumbnail":"http://api.wallpaper-host.example/files/4k/2/thumb.png","url":"http://api.wallpaper-host.example/files/4k/2/image.png"},
{"title":"Slate","thumbnail":"http://api.wallpaper-host.example/files/4k/3/thumb.png","url":"http://api.wallpaper-host.example/files/4k/3/image.png"}
]}
