// Shared by the two search pages: shows the list the app hands over as [{"title":...},...];
// a tapped entry goes back through AndroidWebView.getTop(title, type).
function show(items, type, empty) {
    var box = document.getElementById('list');
    box.innerHTML = '';
    if (!items || items.length === 0) {
        box.innerHTML = '<div class="empty">' + empty + '</div>';
        return;
    }
    for (var i = 0; i < items.length; i++) {
        var tag = document.createElement('span');
        tag.className = 'tag';
        tag.textContent = items[i].title;
        tag.onclick = (function (title) {
            return function () { AndroidWebView.getTop(title, type); };
        })(items[i].title);
        box.appendChild(tag);
    }
}
