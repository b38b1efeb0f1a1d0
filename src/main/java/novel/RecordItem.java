package novel;

/**
 * A novel the user has read: the book, its cover and the chapter reached.
 */
public class RecordItem {
    private String bookId;
    private String bookName;
    private String coverUrl;
    private String chapterTitle;

    public RecordItem(String bookId, String bookName, String coverUrl, String chapterTitle) {
        this.bookId = bookId;
        this.bookName = bookName;
        this.coverUrl = coverUrl;
        this.chapterTitle = chapterTitle;
    }

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }
}
