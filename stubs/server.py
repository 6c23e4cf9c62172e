#!/usr/bin/env python3
"""Stand-in for the book server the app talks to (the real one cannot be had).
Serves JSON computed from a small data file: python3 stubs/server.py [data.json] [port]."""
import json, sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlparse, parse_qs

DATA = json.load(open(sys.argv[1] if len(sys.argv) > 1 else __file__.replace('server.py', 'books.json'), encoding='utf-8'))
PAGE = 2
reports = []


def row(b):
    return {k: v for k, v in b.items() if k != 'sources'}


def book(q):
    return next(b for b in DATA['books'] if str(b['id']) == q.get('bookId', q.get('id', '')))


def chapters(q):
    sources = book(q)['sources']
    return sources.get(q.get('source'), next(iter(sources.values())))


def answer(path, q):
    books = DATA['books']
    if path == '/sources':
        return {'rows': [{'source': s, 'chapters': len(c)} for s, c in book(q)['sources'].items()]}
    if path == '/book':
        return dict(row(book(q)), chapters=len(chapters(q)))
    if path == '/catalog':
        return {'rows': [{'title': c[0]} for c in chapters(q)]}
    if path == '/chapter':
        title, content = chapters(q)[int(q['chapter'])]
        return {'title': title, 'content': content}
    if path == '/search':
        key = q.get('key', '').lower()
        return {'rows': [row(b) for b in books if key and (key in b['name'].lower() or key in b['author'].lower())]}
    if path == '/hot':
        return {'rows': DATA['hot']}
    if path == '/categories':
        return {'rows': sorted({b['category'] for b in books})}
    if path == '/books':
        found = [row(b) for b in books if q.get('category') in (None, b['category']) and q.get('state') in (None, b['state'])]
        start = (int(q.get('page', 1)) - 1) * PAGE
        return {'rows': found[start:start + PAGE], 'more': start + PAGE < len(found)}
    if path == '/rank':
        return {'rows': [row(b) for b in sorted(books, key=lambda b: -b['score'])]}
    if path == '/recommend':
        return {'rows': [row(b) for b in books if b['recommend']]}
    if path == '/version':
        return {'version': DATA['version']}
    if path == '/report':
        reports.append((q['bookId'], q.get('source'), q['chapter']))
        return {'reports': len(reports)}
    raise KeyError(path)


class Handler(BaseHTTPRequestHandler):
    def log_message(self, *args):
        pass

    def do_GET(self):
        url = urlparse(self.path)
        q = {k: v[0] for k, v in parse_qs(url.query).items()}
        if url.path == '/':
            body, kind = ('<h1>%s</h1>' % DATA['site'] + ''.join('<p>%s</p>' % b['name'] for b in DATA['books']), 'text/html')
        else:
            try:
                body, kind = json.dumps(answer(url.path, q), ensure_ascii=False), 'application/json'
            except (KeyError, StopIteration, IndexError, ValueError):
                self.send_error(404)
                return
        data = body.encode('utf-8')
        self.send_response(200)
        self.send_header('Content-Type', kind + '; charset=utf-8')
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)


ThreadingHTTPServer(('127.0.0.1', int(sys.argv[2]) if len(sys.argv) > 2 else 8765), Handler).serve_forever()
