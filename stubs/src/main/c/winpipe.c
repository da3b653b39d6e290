/*
 * Stand-in for Windows named pipes, loaded with LD_PRELOAD: open and open64 of a path that starts
 * with \\.\pipe\ connect to the Unix socket of that name in $WINPIPE_DIR (default: $TMPDIR, else
 * /tmp). Where nothing listens there, the open fails with ENOENT ("No such file or directory"),
 * as Windows answers for a missing pipe. Every other path goes to the real call.
 */
#define _GNU_SOURCE
#include <dlfcn.h>
#include <errno.h>
#include <fcntl.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/un.h>
#include <unistd.h>

static const char PREFIX[] = "\\\\.\\pipe\\";

static int open_pipe(const char *path)
{
    const char *dir = getenv("WINPIPE_DIR");
    if (dir == NULL || *dir == '\0')
        dir = getenv("TMPDIR");
    if (dir == NULL || *dir == '\0')
        dir = "/tmp";

    struct sockaddr_un addr;
    memset(&addr, 0, sizeof addr);
    addr.sun_family = AF_UNIX;
    int n = snprintf(addr.sun_path, sizeof addr.sun_path, "%s/%s", dir, path + sizeof PREFIX - 1);
    if (n < 0 || (size_t)n >= sizeof addr.sun_path) {
        errno = ENAMETOOLONG;
        return -1;
    }
    int fd = socket(AF_UNIX, SOCK_STREAM | SOCK_CLOEXEC, 0);
    if (fd < 0)
        return -1;
    if (connect(fd, (struct sockaddr *)&addr, sizeof addr) != 0) {
        close(fd);
        errno = ENOENT;
        return -1;
    }
    return fd;
}

static int is_pipe(const char *path)
{
    return path != NULL && strncmp(path, PREFIX, sizeof PREFIX - 1) == 0;
}

#define REAL_OPEN(name) \
    int name(const char *path, int flags, ...) \
    { \
        mode_t mode = 0; \
        if (flags & (O_CREAT | O_TMPFILE)) { \
            va_list ap; \
            va_start(ap, flags); \
            mode = va_arg(ap, mode_t); \
            va_end(ap); \
        } \
        if (is_pipe(path)) \
            return open_pipe(path); \
        static int (*real)(const char *, int, ...); \
        if (real == NULL) \
            real = (int (*)(const char *, int, ...))dlsym(RTLD_NEXT, #name); \
        return real(path, flags, mode); \
    }

REAL_OPEN(open)
REAL_OPEN(open64)
