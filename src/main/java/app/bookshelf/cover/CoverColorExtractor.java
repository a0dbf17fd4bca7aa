/*
 * Extracts a dominant cover colour for each book and stores it through DBAdapter.updateBookColor,
 * one cover at a time on a background task. addBookCover enqueues a BookCoverTask and, when the
 * idle flag is set, clears it and submits the single ColorWorker to TaskExecutor. The worker
 * drains the queue, runs Palette on each live bitmap and keeps the swatch with the largest
 * population among six. It sets idle back to true under the extractor's lock once the queue is
 * empty, which is the same lock addBookCover holds. reset() clears the queue and sets idle, which
 * ends a running worker at its next loop check.
 */
package app.bookshelf.cover;

import android.graphics.Bitmap;

import androidx.palette.graphics.Palette;

import app.book.BookSettings;

import executor.TaskExecutor;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.tools.LOG;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 封面颜色提取器
 * 
 * 从书籍封面提取主色调
 * 使用线程安全的队列和单例模式
 * 
 * 功能特点:
 * - 后台线程异步提取,不阻塞主线程
 * - 提取充满活力/深色/浅色和静音等多种色调
 * - 选择像素数量最多的颜色作为书籍主色
 * - 将提取的颜色保存到数据库
 * 
 */
public class CoverColorExtractor {
    
    /** 单例实例 */
    public static CoverColorExtractor coverColorInstance = new CoverColorExtractor();
    
    /** 空闲状态标记原子布尔值,线程安全 */
    public AtomicBoolean idle = new AtomicBoolean(true);
    
    /** 待处理的封面任务队列 */
    public ConcurrentLinkedQueue<BookCoverTask> pendingCovers = new ConcurrentLinkedQueue<BookCoverTask>();
    
    /** 颜色提取工作线程 */
    public ColorWorker colorThread = new ColorWorker();
    
    /**
     * 获取单例实例
     * 
     * @return CoverColorExtractor. 单例实例
     */
    public static CoverColorExtractor getInstance() {
        return coverColorInstance;
    }
    
    /**
     * 重置提取器状态
     * 
     * 清空待处理队列并重置空闲标记
     */
    public synchronized void reset() {
        // Setting idle makes a running worker's loop condition false, so the worker exits after
        // the item it is handling.
        idle.set(true);
        pendingCovers.clear();
    }

    /**
     * 添加书籍封面到提取队列
     * 
     * @param bitmap android.graphics.Bitmap. 封面位图
     * @param book BookSettings. 书籍设置对象
     */
    public synchronized void addBookCover(Bitmap bitmap, BookSettings book) {
        LOG.I("PaletteBook", "addBookCover");
        // A task without a book is never queued, so the worker can read getBook().id without a
        // null check.
        if(book == null){
            return;
        }
        pendingCovers.offer(new BookCoverTask(bitmap, book));
        // Only the caller that sees idle as true submits the worker, so while one worker is
        // active, later adds just enqueue.
        if (idle.get()) {
            idle.set(false);
            TaskExecutor.execute(colorThread); // 异步线程执行
        }
    }

    /**
     * 颜色提取工作线程
     * 
     * 后台线程,处理队列中的封面并提取颜色
     */
    public class ColorWorker implements Runnable {
        @Override
        public void run() {
            LOG.I("PaletteBook", "Thread start");
            // The loop runs while idle is false; reset() or the empty-queue branch below ends it.
            while (!getIdle(CoverColorExtractor.this).get()) { // 若不是空闲 则循环
                try {
                    // 非空闲且无待处理数据
                    synchronized (CoverColorExtractor.this) {
                        if (getPendingCovers(CoverColorExtractor.this).isEmpty()) {
                            getIdle(CoverColorExtractor.this).set(true);
                            return;
                        }
                    }
                    LOG.I("PaletteBook", "mBookColorLinkedQueue");
                    BookCoverTask bookCover = getPendingCovers(CoverColorExtractor.this).poll();
                    // A null or recycled cover is skipped, but its task has already been taken off
                    // the queue, so that book gets no colour write.
                    if (bookCover.getCover() != null && !bookCover.getCover().isRecycled()) {
                        Palette palette = Palette.from(bookCover.getCover()).generate();
                        // colorMax starts at 0 and each later swatch must have a strictly larger
                        // population to win, so ties keep the earlier one. With vibrant 120, muted
                        // 300 and dark muted 300, muted wins.
                        int colorMax = 0;
                        int colorTemp = 0;
                        Palette.Swatch color = palette.getVibrantSwatch();
                        if (color != null && color.getPopulation() > 0) { // 充满活力
                            // Masking drops the alpha byte: 0xFF336699 becomes 0x336699, which is
                            // 3368601.
                            colorTemp = color.getRgb() & 0x00FFFFFF; // 去掉alpha正值 需要与运算
                            colorMax = color.getPopulation();
                        }
                        Palette.Swatch color2 = palette.getDarkVibrantSwatch();
                        if (color2 != null) {
                            if (color2.getPopulation() > colorMax) {
                                colorTemp = color2.getRgb() & 0x00FFFFFF;
                                colorMax = color2.getPopulation();
                            }
                        }
                        Palette.Swatch color3 = palette.getLightVibrantSwatch();
                        if (color3 != null) {
                            if (color3.getPopulation() > colorMax) {
                                colorTemp = color3.getRgb() & 0x00FFFFFF;
                                colorMax = color3.getPopulation();
                            }
                        }
                        Palette.Swatch color4 = palette.getMutedSwatch();
                        if (color4 != null) {
                            if (color4.getPopulation() > colorMax) {
                                colorTemp = color4.getRgb() & 0x00FFFFFF;
                                colorMax = color4.getPopulation();
                            }
                        }
                        Palette.Swatch color5 = palette.getDarkMutedSwatch();
                        if (color5 != null) {
                            if (color5.getPopulation() > colorMax) {
                                colorTemp = color5.getRgb() & 0x00FFFFFF;
                                colorMax = color5.getPopulation();
                            }
                        }
                        Palette.Swatch color6 = palette.getLightMutedSwatch();
                        if (color6 != null) {
                            if (color6.getPopulation() > colorMax) {
                                colorTemp = color6.getRgb() & 0x00FFFFFF;
                                colorMax = color6.getPopulation();
                            }
                        }
                        // After masking, colorTemp always lies between 0 and 0xFFFFFF, so this
                        // check passes. A cover with no usable swatch stores 0.
                        if ((colorTemp >= 0) && (colorTemp <= 16777215)) {
                            DBAdapter.getInstance().updateBookColor(bookCover.getBook().id, colorTemp);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * 获取空闲状态标记
     * 
     * @param extractor CoverColorExtractor. 提取器实例
     * @return AtomicBoolean. 空闲状态标记
     */
    public static AtomicBoolean getIdle(CoverColorExtractor extractor) {
        // Static accessor that the inner worker uses to reach the extractor's idle flag.
        return extractor.idle;
    }

    /**
     * 获取待处理封面队列
     * 
     * @param extractor CoverColorExtractor. 提取器实例
     * @return ConcurrentLinkedQueue<BookCoverTask>. 待处理队列
     */
    public static ConcurrentLinkedQueue<BookCoverTask> getPendingCovers(CoverColorExtractor extractor) {
        // Static accessor for the pending queue, also used by the worker.
        return extractor.pendingCovers;
    }
}
