package com.im.vt.utils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtil
{

    private IOUtil()
    {
    }

    /**
     * 关闭流
     *
     * @param closeable 可关闭的流
     */
    public static void close(Closeable closeable)
    {
        if (closeable != null)
        {
            try
            {
                closeable.close();
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * 输入流写入到输出流,两个流不会关闭
     *
     * @param input  输入流
     * @param output 输出流
     * @return 写入到输出流的长度
     * @throws IOException 读,写异常
     */
    public static long copy(InputStream input, OutputStream output) throws IOException
    {
        // A null stream on either side copies nothing and returns 0 instead of throwing.
        if (input == null || output == null)
        {
            return 0;
        }

        // The total is kept as a long so streams over 2 GB are counted correctly.
        long count = 0;
        byte[] buffer = new byte[1024 * 8];
        int n;
        while (-1 != (n = input.read(buffer)))
        {
            count += n;
            output.write(buffer, 0, n);
        }

        return count;
    }


    /**
     * 跳过输入流指定长度的字节
     *
     * @param input 输入流
     * @param skip  要跳过的长度
     * @return 返回跳过的长度
     */
    public static long skip(InputStream input, long skip)
    {
        long done = 0;
        while (done < skip)
        {
            try
            {
                long todo = skip - done;
                // skip may return 0 before the end of the stream. Reading one byte tells a stall
                // from end of stream, and that byte counts as skipped.
                long count = input.skip(todo);
                if (count == 0)
                {
                    if (input.read() < 0)
                    {
                        break;
                    }
                    count = 1;
                }
                done += count;
            } catch (IOException e)
            {
                e.printStackTrace();
                break;
            }
        }
        // This can be less than requested if the stream ends or a read fails.
        return done;
    }

    /**
     * 输入流转换为字节数组,输入流不会关闭
     *
     * @param input 输入流
     * @return 字节数组
     */
    public static byte[] toBytes(InputStream input)
    {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024 * 8];
        int n;
        try
        {
            while (-1 != (n = input.read(buffer)))
            {
                output.write(buffer, 0, n);
                output.flush();
            }
        } catch (IOException e)
        {
            e.printStackTrace();
        }
        byte[] array = output.toByteArray();
        close(output);
        return array;
    }


    /**
     * 输入流转换为字符串,输入流不会关闭
     *
     * @param input 输入流
     * @return 输入字符串
     */
    public static String toString(InputStream input)
    {
        if (input == null)
        {
            return "";
        }

        byte[] bytes = toBytes(input);
        // The bytes are decoded with the platform default charset.
        return new String(bytes);
    }

}
